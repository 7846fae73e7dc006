/*
 * A FileFilter whose rule is chosen by the integer type. Type 0 matches any mp3 extension,
 * directories included. Types 1 and 2 delegate to xmlbeans tool methods. Type 3 and any other
 * value match only regular .log files.
 */
package live.session

import java.io.File
import java.io.FileFilter
import org.apache.xmlbeans.impl.tool.CodeGenUtil
import org.apache.xmlbeans.impl.tool.XsbDumper

internal class TypedFileFilter(
    private val type: Int,
) : FileFilter {
    override fun accept(file: File): Boolean {
        return when (type) {
            0 -> file.extension == "mp3"
            1 -> CodeGenUtil.c(file)
            2 -> XsbDumper.a(file)
            3 -> file.isFile && file.extension == "log"
            else -> file.isFile && file.extension == "log"
        }
    }
}
