package startup

import android.content.Context
import app.logging.FileLoggingTree
import app.logupload.LogUploader
import kotlinx.coroutines.CoroutineScope

/**
 * What App gets injected at start: the application context, the application-wide coroutine
 * scope and the log uploader; App adds the session's file logging tree in onCreate.
 */
class AppInitializer(
    val context: Context,
    val applicationScope: CoroutineScope,
    val logUploadManager: LogUploader,
) {
    lateinit var fileLoggingTree: FileLoggingTree

    /** The uploader, under the name the pending-log upload reads. */
    val uploader: LogUploader get() = logUploadManager
}
