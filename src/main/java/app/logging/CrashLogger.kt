package app.logging

import timber.log.Timber

/**
 * Global handler for uncaught exceptions: writes the crash to the log, then passes it on to the
 * handler that was installed before, so the process still ends as it would have.
 */
class CrashLogger : Thread.UncaughtExceptionHandler {

    var defaultHandler: Thread.UncaughtExceptionHandler? = null

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            Timber.e(throwable, "Uncaught exception in thread %s", thread.name)
        } finally {
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }

    companion object {
        @Volatile
        var installed = false
    }
}
