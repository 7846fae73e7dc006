package app.logging

import timber.log.Timber

/**
 * The app's logging facade. Every call goes through [logger], which fans it out to
 * [allLoggers]; their one logger hands the message to Timber, so the trees planted there (the
 * session's [FileLoggingTree]) write it.
 */
object AppLogger {

    /** The loggers [MultiLogger] forwards to. It must not contain [logger] itself. */
    @JvmField
    val allLoggers: List<Logger> = listOf(TimberLogger)

    @JvmField
    val logger = MultiLogger()

    val instance: AppLogger get() = this

    fun verbose(message: String?, vararg args: Any?) = logger.verbose(message, *args)

    fun debug(message: String?, vararg args: Any?) = logger.debug(message, *args)

    fun info(message: String?, vararg args: Any?) = logger.info(message, *args)

    fun warn(message: String?, vararg args: Any?) = logger.warn(message, *args)

    fun warnWithException(t: Exception?, message: String?, vararg args: Any?) =
        logger.warnWithException(t, message, *args)

    /** Serves `error(msg)`, `error(msg, throwable = t)` and `error(msg, e = t)`. */
    fun error(message: String?, vararg args: Any?, e: Throwable? = null, throwable: Throwable? = e) =
        logger.errorWithThrowable(message, args, throwable)

    /** Serves `error(msg, emptyArray(), t)`. */
    fun error(message: String?, args: Array<out Any?>, e: Throwable?) =
        logger.errorWithThrowable(message, args, e)

    fun errorWithThrowable(message: String?, throwable: Throwable?) =
        logger.errorWithThrowable(message, emptyArray(), throwable)

    fun e(t: Throwable?, message: String?) = logger.errorWithThrowable(message, emptyArray(), t)

    fun e(message: String?, t: Throwable?) = logger.errorWithThrowable(message, emptyArray(), t)

    fun i(message: String?) = logger.info(message)

    fun d(message: String?) = logger.debug(message)

    fun log(message: String?) = logger.info(message)
}

/** Hands each formatted message (stack trace included) to Timber with its one-shot tag. */
private object TimberLogger : Logger() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (tag != null) Timber.tag(tag)
        Timber.log(priority, message)
    }
}
