package app.voice

/** One log file under filesDir/logs: [uploaded] when it lies in logs/uploaded. */
data class LogFileEntry(
    val name: String,
    val uploaded: Boolean,
    val modifiedTime: Long,
    val size: Long,
    val path: String,
)
