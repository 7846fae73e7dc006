package app.logging

import android.content.Context
import android.util.Log
import timber.log.Timber
import java.io.File
import java.io.FileWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Timber tree that writes this session's log to `filesDir/logs/<sessionId>.log`. The file name
 * starts with [dirName], which the pending-log upload skips while the session still writes it.
 */
class FileLoggingTree(context: Context) : Timber.Tree() {

    /** Start time of the session, e.g. 20241102_143000; it also names the session's file. */
    val sessionId: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())

    /** Name prefix of this session's log file. */
    val dirName: String = sessionId

    private val logDir = File(context.filesDir, "logs")
    private val logFile = File(logDir, "$sessionId.log")
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    private var writer: Writer? = null

    @Synchronized
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        try {
            val out = writer ?: run {
                logDir.mkdirs()
                FileWriter(logFile, true).also { writer = it }
            }
            out.write("${timeFormat.format(Date())} ${level(priority)}/${tag ?: "App"}: $message\n")
            // Flushed at once, so the lines before a crash are on disk.
            out.flush()
        } catch (e: Exception) {
            runCatching { writer?.close() }
            writer = null
            Log.e("FileLoggingTree", "Failed to write log file ${logFile.name}", e)
        }
    }

    private fun level(priority: Int) = when (priority) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        else -> "A"
    }
}
