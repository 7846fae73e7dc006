package app.logging

class MultiLogger : Logger() {
    // Messages are forwarded to the registered loggers and never written here.
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Every level method is overridden, so only a direct dispatchMessage call reaches this.
        throw AssertionError()
    }

    override fun debug(s: String?, vararg args: Any?) {
        // allLoggers must not include this instance, or every call recurses without end. When it
        // is empty, the message is dropped.
        for (logger in AppLogger.allLoggers) {
            logger.debug(s, *args)
        }
    }

    override fun error(s: String?, vararg args: Any?) {
        for (logger in AppLogger.allLoggers) {
            logger.error(s, *args)
        }
    }

    override fun errorWithThrowable(s: String?, args: Array<out Any?>, e: Throwable?) {
        for (logger in AppLogger.allLoggers) {
            // Each logger gets its own copy of args, so one that alters the array cannot change
            // what the next one receives.
            logger.errorWithThrowable(s, args.copyOf(), e)
        }
    }

    override fun info(s: String?, vararg args: Any?) {
        for (logger in AppLogger.allLoggers) {
            logger.info(s, *args)
        }
    }

    override fun verbose(s: String?, vararg args: Any?) {
        for (logger in AppLogger.allLoggers) {
            logger.verbose(s, *args)
        }
    }

    override fun warnWithException(e: Exception?, s: String?, vararg args: Any?) {
        for (logger in AppLogger.allLoggers) {
            logger.warnWithException(e, s, *args)
        }
    }

    override fun warn(s: String?, vararg args: Any?) {
        for (logger in AppLogger.allLoggers) {
            logger.warn(s, *args)
        }
    }
}
