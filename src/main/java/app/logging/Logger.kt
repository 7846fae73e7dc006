/*
 * Turns a message, optional format arguments and an optional throwable into one string, then
 * passes it to the subclass's log along with an Android priority and a per-thread tag. Each level
 * method fixes the priority and calls dispatchMessage. dispatchMessage reads and clears the tag,
 * formats the text, appends the stack trace and then calls log. Subclasses must implement log and
 * may override the open level methods to send calls elsewhere.
 */
package app.logging

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Base class for writing logs
 *
 */
abstract class Logger {

    /**
     * A tag set here on a thread is used only by that thread's next dispatch, because
     * dispatchMessage removes it after reading it.
     */
    val tag =
        ThreadLocal<String>()

    open fun verbose(message: String?, vararg args: Any?) {
        dispatchMessage(Log.VERBOSE, null, message, *args)
    }

    open fun debug(message: String?, vararg args: Any?) {
        dispatchMessage(Log.DEBUG, null, message, *args)
    }

    open fun info(message: String?, vararg args: Any?) {
        dispatchMessage(Log.INFO, null, message, *args)
    }

    open fun warn(message: String?, vararg args: Any?) {
        dispatchMessage(Log.WARN, null, message, *args)
    }

    open fun warnWithException(t: Exception?, message: String?, vararg args: Any?) {
        dispatchMessage(Log.WARN, t, message, *args)
    }

    open fun error(message: String?, vararg args: Any?) {
        dispatchMessage(Log.ERROR, null, message, *args)
    }

    open fun errorWithThrowable(message: String?, args: Array<out Any?>, t: Throwable?) {
        dispatchMessage(Log.ERROR, t, message, *args)
    }

    /**
     * This overload and the error overload below both go through the open errorWithThrowable, so
     * overriding that one method changes all three.
     */
    fun errorWithThrowable(message: String?, throwable: Throwable?) = errorWithThrowable(message, emptyArray(), throwable)

    fun error(message: String?, args: Array<out Any?>, t: Throwable?) = errorWithThrowable(message, args, t)

    /**
     * Write a log message to its destination. Called for all level-specific methods by default.
     */
    abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)

    /**
     * Dispatches the log message to [log]. Called by all
     * level-specific methods.
     *
     */
    fun dispatchMessage(
        priority: Int, t: Throwable?, message: String?,
        vararg args: Any?
    ) {

        val tag =
            this.tag.get()
        if (tag != null) {
            this.tag.remove()
        }

        var dispatchedMessage: String
        if (!message.isNullOrEmpty()) {
            val newMessage: String
            if (args.isNotEmpty()) {
                // Formatting runs only when args are given, so a message without args is logged
                // exactly as written, even if it contains a percent sign.
                newMessage = String.format(message, *args)
            } else {
                newMessage = message
            }
            // The trailing newline puts the stack trace that throwableToMessage appends on its own
            // line.
            dispatchedMessage = if (t != null) {
                "$newMessage\n"
            } else {
                newMessage
            }
        } else {
            if (t == null) {
                return  // Swallow message if it's null and there's no throwable.
            }
            // With only a throwable, the logged text is the stack trace alone.
            dispatchedMessage = ""
        }

        dispatchedMessage = throwableToMessage(t, dispatchedMessage)

        log(priority, tag, dispatchedMessage, t)
    }

    private fun throwableToMessage(t: Throwable?, message: String): String {
        if (t == null) {
            return message
        }
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        t.printStackTrace(pw)
        pw.flush()
        return "$message$sw"
    }
}
