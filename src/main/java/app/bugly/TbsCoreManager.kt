/*
 * Bundles several jobs into one class whose integer kind selects the behavior. Kinds 13 to 23
 * evaluate math functions through isSupported, sampleAt and toString, and sampleAt does not check
 * the argument count itself. The companion keeps integer install and copy state as text in a
 * tbscoreinstall.txt properties file under the core directory, and also holds helpers for deleting
 * text around a cursor and for encoding protocol names. getInstance must run before any property
 * read or write, because it sets appContext, which those methods use to find the file. Each
 * property write reloads the whole file, changes one key and stores everything back.
 */
package app.bugly

import app.log.TbsLog
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.text.Editable
import android.text.Selection
import androidx.core.view.q_2
import app.math.MathFunction
import B4.A_2
import O4.h_2
import S3.g_2
import java.io.BufferedInputStream
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Properties
import kotlin.math.acos
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * kind picks the branch in isSupported, sampleAt and toString. Instances from getInstance (kind 0)
 * and getSecondaryInstance (kind 1) fall into their else branches: they get the one-argument rule
 * and the tanh formula, but the default toString.
 */
open class TbsCoreManager(val kind: Int) :
    g_2,
    q_2,
    MathFunction {
    /**
     * Returns false for every input; the argument is never read.
     */
    fun acceptsCharSequence(charSequence: CharSequence): Boolean = false

    /**
     * Arity rule per kind: avg (15) needs at least one argument, min (19) accepts any count
     * including zero, pow (20) needs exactly two, and every other kind, unknown ones included,
     * needs exactly one.
     */
    override fun isSupported(argCount: Int): Boolean =
        when (kind) {
            13 -> argCount == 1
            14 -> argCount == 1
            15 -> argCount > 0
            16 -> argCount == 1
            17 -> argCount == 1
            18 -> argCount == 1
            19 -> argCount >= 0
            20 -> argCount == 2
            21 -> argCount == 1
            22 -> argCount == 1
            else -> argCount == 1
        }

    /**
     * Reads the first argCount entries for avg and min, and index 0 (plus 1 for pow) otherwise,
     * with no bounds check, so a shorter array throws ArrayIndexOutOfBoundsException.
     */
    override fun sampleAt(doubleArray: DoubleArray, argCount: Int): Double =
        when (kind) {
            13 -> acos(doubleArray[0])
            // asinh as ln(x + sqrt(x^2 + 1)); for x = 0 this is ln(1) = 0.
            14 -> ln(sqrt((doubleArray[0] * doubleArray[0]) + 1.0) + doubleArray[0])
            // Arithmetic mean of the first argCount values, e.g. 2, 4 and 9 sum to 15 and divide
            // to 5.
            15 -> {
                var d = 0.0
                var index = 0
                while (index < argCount) {
                    d += doubleArray[index]
                    index++
                }
                d / argCount
            }
            // cosh as the mean of e^-x and e^x, with e written as a literal.
            16 -> (2.718281828459045.pow(-doubleArray[0]) + 2.718281828459045.pow(doubleArray[0])) / 2.0
            17 -> {
                var factorial = 1.0
                // The argument is truncated toward zero before multiplying, so 4.7 becomes 4 and
                // gives 24, while 0, 1 and any negative input give 1.
                var n = doubleArray[0].toInt()
                while (n > 1) {
                    factorial *= n.toDouble()
                    n--
                }
                factorial
            }
            18 -> ln(doubleArray[0])
            19 -> {
                var min = Double.MAX_VALUE
                // isSupported lets zero arguments through for this kind, and then the result is
                // Double.MIN_VALUE, the smallest positive double, not the MAX_VALUE seed.
                if (argCount == 0) {
                    Double.MIN_VALUE
                } else {
                    var index = 0
                    while (index < argCount) {
                        val d = doubleArray[index]
                        // For 3, -1 and 2 the result is -1; NaN entries never compare lower, so
                        // they are skipped.
                        if (d < min) {
                            min = d
                        }
                        index++
                    }
                    min
                }
            }
            // The only kind that reads two arguments: base first, exponent second.
            20 -> doubleArray[0].pow(doubleArray[1])
            // NaN fails both comparisons and falls through to 0.0.
            21 ->
                if (doubleArray[0] > 0.0) {
                    1.0
                } else if (doubleArray[0] < 0.0) {
                    -1.0
                } else {
                    0.0
                }
            22 -> sqrt(doubleArray[0])
            else -> {
                // tanh as (e^(2x) - 1) / (e^(2x) + 1); for x = 0 this is 0 / 2 = 0. Kind 23 and
                // every unlisted kind land here.
                val d2 = 2.718281828459045.pow(doubleArray[0] * 2.0)
                (d2 - 1.0) / (d2 + 1.0)
            }
        }

    /**
     * Readable signature for kinds 13 to 23; any other kind uses Object's default toString.
     */
    override fun toString(): String =
        when (kind) {
            13 -> "acos(x)"
            14 -> "asinh(x)"
            15 -> "avg(x1, x2, ..., xn)"
            16 -> "cosh(x)"
            17 -> "fact(n)"
            18 -> "ln(x)"
            19 -> "min(x1, x2, ..., xn)"
            20 -> "pow(x, y)"
            21 -> "sign(x)"
            22 -> "sqrt(x)"
            23 -> "tanh(x)"
            else -> super.toString()
        }

    /**
     * 上报TBS内核加载错误
     */
    @Synchronized
    fun reportLoadError(
        context: Context,
        errorCode: Int,
        details: Throwable?,
    ) {
        // Every call is logged. Only the first error, seen while reportedErrorCode is still -1, is
        // stored there and forwarded to SettingsManager; later calls just log that a code was
        // already reported.
        TbsLog.info(
            "TbsCoreLoadStat",
            "[loadError] errorCode: $errorCode, details:$details",
        )
        TbsLog.w(
            "TbsCoreLoadStat",
            if (reportedErrorCode == -1) {
                // Storing the code before forwarding is what sends later calls to the else branch;
                // nothing in this class sets it back to -1.
                reportedErrorCode = errorCode
                details.toString()
                SettingsManager.getInstance(
                    context,
                ).reportLoadError(reportedErrorCode, details)
                "$reportedErrorCode report success!"
            } else {
                "$reportedErrorCode is reported, others will be saved in local TbsLog!"
            },
        )
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(
        packageManager: PackageManager,
        packageName: String,
    ): Array<Signature>? {
        // GET_SIGNATURES asks for the signatures to be filled in; an unknown package makes
        // getPackageInfo throw NameNotFoundException, which propagates as declared.
        val packageInfo: PackageInfo =
            packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES,
            )
        return packageInfo.signatures
    }

    companion object {
        @JvmField
        var secondaryInstance: TbsCoreManager? = null

        @JvmField
        var instance: TbsCoreManager? = null

        /**
         * -1 means no load error has been reported yet. Volatile makes a value written under one
         * instance's lock visible to other threads.
         */
        @Volatile
        @JvmField
        var reportedErrorCode: Int = -1

        /**
         * Set by getInstance to the caller's application context. Until then loadProperties fails
         * inside its try block and returns null, so nothing is read or written.
         */
        lateinit var appContext: Context

        // 获取Tbs Core已安装的版本号
        @JvmStatic
        fun getInstallCoreVersion(): Int = readIntProperty("install_core_ver")

        // 保存内核拷贝的状态信息
        @JvmStatic
        fun saveCopyState(
            copyCoreVer: Int,
            copyStatus: Int,
        ) {
            // Two separate load-modify-store cycles, version key first, so if the second write
            // fails the new version is kept with the old status.
            saveProperty(copyCoreVer, "copy_core_ver")
            saveProperty(copyStatus, "copy_status")
        }

        // 保存内核安装的状态信息
        @JvmStatic
        fun saveInstallState(
            installCoreVer: Int,
            installStatus: Int,
        ) {
            // Same two-step write as saveCopyState; install_core_ver is what getInstallCoreVersion
            // reads back, defaulting to 0.
            saveProperty(installCoreVer, "install_core_ver")
            saveProperty(installStatus, "install_status")
        }

        /**
         * 保存整型数据
         */
        @JvmStatic
        fun saveProperty(
            intValue: Int,
            key: String,
        ) {
            // Stored as decimal text, e.g. 43 becomes 43, which the readers parse back with toInt.
            writeProperty(key, intValue.toString())
        }

        /**
         * 读取Tbs Core信息文件数据
         */
        @JvmStatic
        fun readIntPropertyOrNegative(key: String): Int {
            // Returns -1 when the file cannot be loaded, the key is absent or the value is not an
            // integer, so callers can tell a missing value from a stored 0.
            val properties: Properties = loadProperties() ?: return -1
            if (properties.getProperty(key) == null) return -1
            return try {
                properties.getProperty(key).toInt()
            } catch (e: Throwable) {
                -1
            }
        }

        /**
         * 读取整型数据
         */
        @JvmStatic
        fun readIntProperty(key: String): Int {
            // Same lookup as readIntPropertyOrNegative, but every failure case yields 0, e.g. a
            // stored value of abc reads as 0.
            val properties = loadProperties()
            return if (properties != null && properties.getProperty(key) != null) {
                try {
                    properties.getProperty(key).toInt()
                } catch (e: Throwable) {
                    0
                }
            } else {
                0
            }
        }

        @JvmStatic
        fun loadProperties(): Properties? {
            var properties: Properties? = null
            var bufferedInputStream: BufferedInputStream? = null
            var fileInputStream: FileInputStream? = null
            try {
                // A missing file is created empty, so the first read gives an empty Properties
                // instead of failing to open.
                var file: File? = File(ConfigHolder.getCoreDir(appContext), "tbscoreinstall.txt")
                if (!file.exists()) {
                    try {
                        file.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // If creation fails, file is set to null and the method returns an empty
                        // Properties without opening anything.
                        file = null
                    }
                }
                // Assigned before loading: an earlier exception, such as an unset appContext,
                // leaves it null and the method returns null, while an exception during load still
                // returns this object.
                properties = Properties()
                // The finally block still runs on this early return, with both streams null.
                if (file == null) return properties
                fileInputStream = FileInputStream(file)
                bufferedInputStream = BufferedInputStream(fileInputStream)
                properties.load(bufferedInputStream)
            } catch (e2: Exception) {
                e2.printStackTrace()
            } finally {
                // Each close is tried on its own, so an error closing one still lets the other
                // close.
                try {
                    bufferedInputStream?.close()
                } catch (e3: IOException) {
                    e3.printStackTrace()
                }
                try {
                    fileInputStream?.close()
                } catch (e4: IOException) {
                    e4.printStackTrace()
                }
            }
            return properties
        }

        /**
         * 写入数据
         */
        @JvmStatic
        fun writeProperty(
            key: String,
            value: String,
        ) {
            var fileOutputStream: FileOutputStream? = null
            try {
                // Loads the full current set first, so store writes back every existing key plus
                // this one; a null from loadProperties ends the call without writing.
                val properties: Properties = loadProperties() ?: return
                properties.setProperty(key, value)
                // Same path and create-if-missing step as loadProperties.
                var file: File? = File(ConfigHolder.getCoreDir(appContext), "tbscoreinstall.txt")

                if (!file.exists()) {
                    try {
                        file.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        file = null
                    }
                }
                if (file == null) return
                // FileOutputStream truncates the file, and store rewrites all properties under a
                // comment line that names the key.
                fileOutputStream = FileOutputStream(file)
                properties.store(fileOutputStream, "update $key and status!")
            } catch (e2: Exception) {
                e2.printStackTrace()
            } finally {
                try {
                    fileOutputStream?.close()
                } catch (e3: IOException) {
                    e3.printStackTrace()
                }
            }
        }

        // is Dalvik
        @JvmStatic
        fun isDalvikVm(): Boolean = "Dalvik" == System.getProperty("java.vm.name")

        /**
         * Creates the kind-0 instance once, rechecking inside a class-level lock. appContext is
         * replaced on every call, so the latest caller's application context is the one the
         * property code uses.
         */
        @JvmStatic
        fun getInstance(context: Context): TbsCoreManager {
            if (instance == null) {
                synchronized(TbsCoreManager::class.java) {
                    if (instance == null) {
                        instance = TbsCoreManager(0)
                    }
                }
            }
            appContext = context.applicationContext
            return instance as TbsCoreManager
        }

        /**
         * Lazily creates the kind-1 instance; unlike getInstance, it takes no lock and does not
         * set appContext.
         */
        @JvmStatic
        fun getSecondaryInstance(): TbsCoreManager? {
            if (secondaryInstance == null) {
                secondaryInstance = TbsCoreManager(1)
            }
            return secondaryInstance
        }

        /**
         * Deletes around a collapsed cursor, counting before and after in chars or in code points,
         * but only if at least one r0.v span falls in that range. The range then grows to cover
         * each such span whole. Returns true only when text was deleted.
         */
        @JvmStatic
        fun deleteAroundCursor(
            connection: t0.c_2,
            editable: Editable?,
            before: Int,
            after: Int,
            inCodePoints: Boolean,
        ): Boolean {
            if (editable == null) return false
            if (before < 0 || after < 0) return false

            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            // -1 means the editable has no selection; a non-empty selection is rejected too.
            if (selectionStart == -1 || selectionEnd == -1) return false
            if (selectionStart != selectionEnd) return false

            var safeBefore: Int
            var safeAfter: Int
            // Code-point mode walks surrogate pairs so that no pair is split; any unpaired
            // surrogate found on the way makes the method return false.
            if (inCodePoints) {
                // Step back over `before` code points; a broken surrogate pair gives -1
                var start = selectionStart
                var remaining = before.coerceAtLeast(0)
                if (start < 0 || editable.length < start || remaining < 0) {
                    start = -1
                } else {
                    // Walking backward, a low surrogate comes first and must be preceded by a high
                    // one. Example: in a, emoji, b with the cursor at 3 and before = 1, index 2 is
                    // the low half and index 1 the high half, so start becomes 1.
                    var waitingForHigh = false
                    while (remaining != 0) {
                        start--
                        if (start < 0) {
                            // Running off the start is allowed between code points (clamped to 0)
                            // but not halfway through a pair.
                            start = if (waitingForHigh) -1 else 0
                            break
                        }
                        val ch = editable[start]
                        if (waitingForHigh) {
                            if (!Character.isHighSurrogate(ch)) {
                                start = -1
                                break
                            }
                            remaining--
                            waitingForHigh = false
                        } else if (!Character.isSurrogate(ch)) {
                            remaining--
                        } else if (Character.isHighSurrogate(ch)) {
                            start = -1
                            break
                        } else {
                            waitingForHigh = true
                        }
                    }
                }

                // Step forward over `after` code points; a broken surrogate pair gives -1
                var end = selectionEnd
                var secondRemaining = after.coerceAtLeast(0)
                val textLength = editable.length
                if (end < 0 || textLength < end || secondRemaining < 0) {
                    end = -1
                } else {
                    // Walking forward, a high surrogate must be followed by a low one; a lone low
                    // surrogate aborts.
                    var waitingForLow = false
                    while (secondRemaining != 0) {
                        if (end >= textLength) {
                            // Reaching the end clamps to textLength, unless a pair is still open,
                            // which aborts.
                            end = if (waitingForLow) -1 else textLength
                            break
                        }
                        val ch = editable[end]
                        if (waitingForLow) {
                            if (!Character.isLowSurrogate(ch)) {
                                end = -1
                                break
                            }
                            secondRemaining--
                            end++
                            waitingForLow = false
                        } else if (!Character.isSurrogate(ch)) {
                            secondRemaining--
                            end++
                        } else if (Character.isLowSurrogate(ch)) {
                            end = -1
                            break
                        } else {
                            end++
                            waitingForLow = true
                        }
                    }
                }

                if (start == -1 || end == -1) return false
                safeBefore = start
                safeAfter = end
            } else {
                // Char mode only clamps: cursor 2 with before = 5 starts at 0, and an after that
                // runs past the end stops at the length.
                safeBefore = max(selectionStart - before, 0)
                safeAfter = min(selectionEnd + after, editable.length)
            }

            // If no r0.v span is in range, nothing is deleted and the method returns false.
            val spans = editable.getSpans(safeBefore, safeAfter, r0.v::class.java)
            if (spans != null && spans.isNotEmpty()) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    // Growing to the span bounds removes whole spans, e.g. range 4..5 inside a
                    // span over 2..7 becomes 2..7.
                    safeBefore = min(spanStart, safeBefore)
                    safeAfter = max(spanEnd, safeAfter)
                }

                val beginIndex = max(safeBefore, 0)
                val endIndex = min(safeAfter, editable.length)

                connection.beginBatchEdit()
                editable.delete(beginIndex, endIndex)
                connection.endBatchEdit()

                return true
            }
            return false
        }

        /**
         * For each name kept by filterProtocols, in input order, passes its String length to S and
         * then the name to X on one h_2, and returns F applied to its b field.
         */
        @JvmStatic
        @Throws(EOFException::class)
        fun encodeProtocols(list: List<A_2>): ByteArray {
            val outBuffer = h_2()
            val protocolIterator = filterProtocols(list).iterator()
            while (protocolIterator.hasNext()) {
                val protocolName = protocolIterator.next() as String
                outBuffer.S(protocolName.length)
                outBuffer.X(protocolName)
            }
            return outBuffer.F(outBuffer.b)
        }

        @JvmStatic
        fun filterProtocols(list: List<A_2>): ArrayList<String> {
            val filtered = ArrayList<A_2>()
            val iterator: Iterator<*> = list.iterator()
            while (iterator.hasNext()) {
                val protocol = iterator.next() as A_2
                if (protocol !== A_2.HTTP_1_0) {
                    filtered.add(protocol)
                }
            }
            val result = ArrayList<String>(filtered.size)
            val objectIterator: Iterator<*> = filtered.iterator()
            while (objectIterator.hasNext()) {
                val protocol1 = objectIterator.next() as A_2
                result.add(protocol1.a)
            }
            return result
        }

        /**
         * Writes str into a fresh h_2 with X, then hands that and normalize to P4.c_2.d.
         */
        @JvmStatic
        fun toSource(str: String, normalize: Boolean): O4.y {
            val inBuffer = h_2()
            inBuffer.X(str)
            return P4.c_2.d(inBuffer, normalize)
        }

        /**
         * Passes the file's path text, as File.toString returns it, not the file's contents, with
         * normalize false.
         */
        @JvmStatic
        fun fileToSource(file: File): O4.y = toSource(file.toString(), false)
    }

    /**
     * Both interface callbacks have empty bodies, so calling them does nothing.
     */
    override fun a(first: Int, second: Int, third: Int, fourth: Int) {}

    override fun b(first: Int, second: Int, third: Int, flag: Boolean) {}
}
