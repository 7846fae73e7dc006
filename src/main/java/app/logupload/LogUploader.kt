/*
 * Uploads log files from a directory in parallel, retrying each up to three times and moving
 * successful ones into an uploaded subfolder. uploadExcluding lists and sorts the matching files,
 * starts one IO coroutine per file that runs uploadWithRetries, and counts successes and failures
 * into the result. Each attempt goes through uploadOnce, which builds a timestamp from the file
 * name and holds one of three shared semaphore permits while it calls the repository.
 */
package app.logupload

import app.audio2.UploadRepository
import app.logging.AppLogger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class LogUploader(
    private val logDir: File,
    private val client: UploadRepository,
) {
    private val uploadedDir = File(logDir, "uploaded")
    /**
     * Caps concurrent repository uploads at three across all callers. Retry delays run outside the
     * permit, so files that are waiting do not hold slots.
     */
    private val limiter = Semaphore(3)

    suspend fun uploadWithRetries(file: File): Boolean {
        var lastError: Exception? = null
        // Up to 3 attempts with exponential backoff
        repeat(3) { attempt ->
            try {
                if (attempt > 0) {
                    val waitMs = 1000L * (1 shl attempt) // 2s, 4s
                    AppLogger.logger.debug("Retry ${file.name} after ${waitMs}ms (attempt ${attempt + 1})")
                    delay(waitMs)
                }
                if (uploadOnce(file)) {
                    // If the rename fails, the local file is deleted instead, so it is not picked
                    // up again either way and the method still reports success.
                    if (!uploadedDir.exists()) uploadedDir.mkdirs()
                    val dest = File(uploadedDir, file.name)
                    if (!file.renameTo(dest)) {
                        AppLogger.logger.warn("Failed to move uploaded log file: ${file.name}, deleting instead")
                        file.delete()
                    }
                    return true
                }
            } catch (e: Exception) {
                lastError = e
                AppLogger.logger.warnWithException(e, "Upload attempt ${attempt + 1} failed for ${file.name}")
            }
        }
        // lastError stays null when every attempt returned false without throwing.
        AppLogger.logger.errorWithThrowable("Failed to upload ${file.name} after 3 attempts", throwable = lastError)
        return false
    }

    private suspend fun uploadOnce(file: File): Boolean = limiter.withPermit {
        try {
            // The check runs on the full name, but the rewrite uses the name without its
            // extension, so any text after the seconds is dropped.
            val timestamp = if (Regex("^\\d{8}_\\d{6}.*$").matches(file.name)) {
                // 20241102_143000 -> 2024-11-02_14-30-00
                file.nameWithoutExtension.replace(Regex("^(\\d{4})(\\d{2})(\\d{2})_(\\d{2})(\\d{2})(\\d{2}).*$"), "$1-$2-$3_$4-$5-$6")
            } else {
                SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(Date())
            }
            val result = client.uploadGzipLog(file = file, date = timestamp)
            return result.isSuccess
        } catch (e: Exception) {
            AppLogger.logger.errorWithThrowable("Error uploading ${file.name}", throwable = e)
            return false
        }
    }

    suspend fun uploadExcluding(excludePrefix: String): SegmentRunner {
        // Sorting by name puts date-prefixed files in chronological order. A null listing returns
        // zero counts.
        val files = logDir.listFiles(LogFileFilter(excludePrefix))?.sortedWith(compareBy<File> { it.name })
            ?: return SegmentRunner(0, 0)
        if (files.isEmpty()) return SegmentRunner(0, 0)

        var successCount = 0
        var failureCount = 0

        coroutineScope {
            val jobs = files.map {
                async(Dispatchers.IO) {
                    uploadWithRetries(it)
                }
            }
            // The counters are only changed here, in the scope's own coroutine, after each job
            // finishes.
            jobs.forEach { if (it.await()) successCount++ else failureCount++ }
        }

        return SegmentRunner(successCount, failureCount)
    }

    companion object
}
