/*
 * Uploads pending logs except the file logging tree's directory, logging any Exception through
 * Timber.
 */
package app.di2

import startup.AppInitializer as LoggingState
import timber.log.Timber

suspend fun PendingLogUploadCoroutine(loggingState: LoggingState) {
    try {
        loggingState.uploader.uploadExcluding(loggingState.fileLoggingTree.dirName)
    } catch (exception: Exception) {
        Timber.e(exception, "Failed to upload pending logs")
    }
}
