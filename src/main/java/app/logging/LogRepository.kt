package app.logging

import app.voice.LogFileEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/**
 * The session log files under `filesDir/logs` (shared with LogUploader, which moves uploaded
 * files into `logs/uploaded`).
 */
class LogRepository(private val logDir: File) {

    private val uploadedDir = File(logDir, "uploaded")

    /** Every log file, waiting or uploaded, newest first. */
    suspend fun loadLogFiles(): List<LogFileEntry> = withContext(Dispatchers.IO) {
        val pending = logDir.listFiles { file -> file.isFile && file.extension == "log" }.orEmpty()
        val uploaded = uploadedDir.listFiles { file -> file.isFile }.orEmpty()
        (pending.map { it.toEntry(false) } + uploaded.map { it.toEntry(true) })
            .sortedByDescending { it.modifiedTime }
    }

    suspend fun deleteLogFile(entry: LogFileEntry) = withContext(Dispatchers.IO) {
        val file = File(entry.path)
        if (file.exists() && !file.delete()) throw IOException("无法删除 ${entry.name}")
    }

    /** The lines of one log file. */
    suspend fun readLogFile(path: String): List<String> = withContext(Dispatchers.IO) {
        File(path).readLines()
    }

    private fun File.toEntry(uploaded: Boolean) =
        LogFileEntry(name, uploaded, lastModified(), length(), absolutePath)
}
