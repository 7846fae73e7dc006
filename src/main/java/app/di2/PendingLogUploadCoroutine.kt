package app.di2

import app.state.LoggingState

suspend fun PendingLogUploadCoroutine(loggingState: LoggingState) {
    // Failures are logged and swallowed, so the calling coroutine carries on.
    try {
        // The file logging tree's own directory is skipped.
        loggingState.uploader.uploadExcluding(loggingState.fileLoggingTree.dirName)
    } catch (exception: Exception) {
        s5.c_2.a.c("Failed to upload pending logs", emptyArray(), exception)
    }
}
