/*
 * Forwards each level call to every logger in AppLogger.allLoggers, calling the same method on
 * each in list order; with an empty list nothing is logged. Every open level method is overridden,
 * and the two non-open overloads delegate to the overridden errorWithThrowable. So the inherited
 * dispatchMessage and this class's log are never reached through them. Calling dispatchMessage
 * directly on this class ends in log and throws.
 */
package app.logging

class MultiLogger : Logger() {
    // Messages are forwarded to the registered loggers and never written here.
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        throw AssertionError()
    }

    override fun debug(message: String?, vararg args: Any?) {
        for (logger in AppLogger.allLoggers) {
            logger.debug(message, *args)
        }
    }

    override fun error(message: String?, vararg args: Any?) {
        for (logger in AppLogger.allLoggers) {
            logger.error(message, *args)
        }
    }

    override fun errorWithThrowable(message: String?, args: Array<out Any?>, t: Throwable?) {
        for (logger in AppLogger.allLoggers) {
            // Each logger gets its own copy of the array, so a logger that alters it cannot change
            // what later loggers receive.
            logger.errorWithThrowable(message, args.copyOf(), t)
        }
    }

    override fun info(message: String?, vararg args: Any?) {
        for (logger in AppLogger.allLoggers) {
            logger.info(message, *args)
        }
    }

    override fun verbose(message: String?, vararg args: Any?) {
        for (logger in AppLogger.allLoggers) {
            logger.verbose(message, *args)
        }
    }

    override fun warnWithException(t: Exception?, message: String?, vararg args: Any?) {
        for (logger in AppLogger.allLoggers) {
            logger.warnWithException(t, message, *args)
        }
    }

    override fun warn(message: String?, vararg args: Any?) {
        for (logger in AppLogger.allLoggers) {
            logger.warn(message, *args)
        }
    }
}
