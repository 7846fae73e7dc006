/*
 * Downloads a URL into a timestamped mp3 and returns that file's absolute path. The file goes in a
 * temp folder beside the current slot's talent cache directory, and old temp files are pruned
 * first. Only the cache-dir creation is switched to Dispatchers.IO here, while TempAudioLoader
 * runs the whole call there.
 */
package live.session

import app.logging.AppLogger
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TempAudioDownloader(
    private val manager: LiveSessionManager,
    private val url: String,
) {
    suspend fun download(): String {
        val talentRepository = manager.talentRepository
        val talentId = manager.currentSlotId()
        val talentDir = withContext(Dispatchers.IO) { app.audio2.CreateTalentCacheDir(talentRepository, talentId).run() }
        val tempDir = File(talentDir.parentFile!!, "temp").also { it.mkdirs() }
        val mp3Files =
            tempDir.listFiles { file -> file.extension == "mp3" }
                ?.sortedBy { it.lastModified() }
                .orEmpty()
        // Keep at most four older temp files before adding a new one
        if (mp3Files.size >= 5) {
            // The list is sorted oldest first. With six files, for example, the two oldest are
            // deleted, leaving four, and the new download makes five.
            mp3Files.take(mp3Files.size - 4).forEach { it.delete() }
        }
        val file = File(tempDir, "temp_${System.currentTimeMillis()}.mp3")
        URL(url).openStream().use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        AppLogger.info("临时音频下载成功: ${file.name}")
        return file.absolutePath
    }
}
