/*
 * Accepts only regular .log files whose names do not start with the given prefix.
 */
package app.logupload

import java.io.File
import java.io.FileFilter

internal class LogFileFilter(private val prefix: String) : FileFilter {
    override fun accept(file: File): Boolean = file.isFile &&
        !file.name.startsWith(prefix) &&
        file.extension == "log"
}
