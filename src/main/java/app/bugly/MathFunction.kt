package app.bugly

import android.content.Context
import android.util.Log
import android.webkit.CookieSyncManager

import androidx.lifecycle.d0_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.h0

import java.io.Serializable
import java.nio.charset.StandardCharsets

import loader.DexInvoker
import okhttp3.internal.publicsuffix.PublicSuffixDatabase

/**
 * The kind value picks the behaviour. Kinds 13 to 23 select the math function used by sampleAt and
 * toString, and any other kind falls through to the else branches.
 */
class MathFunction(@JvmField val kind: Int) : E1.f_2, M0.e_2, X0.c_2, k2.a_2 {

    companion object {
        @JvmField
        var cookieSyncManager: CookieSyncManager? = null
        @JvmField
        var instance: MathFunction? = null
        @JvmField
        var cookieManagerReady = false
        @JvmField
        var cachedInstance: MathFunction? = null

        /**
         * Binary search over newline-separated rules in [rules] for the entry that equals
         * the labels of [labels] starting at [labelIndex], joined with dots.
         */
        @JvmStatic
        fun findMatchingRule(rules: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            PublicSuffixDatabase.e
            var high = rules.size
            var low = 0
            while (low < high) {
                // The midpoint can land anywhere inside a line, so the scan walks back to the
                // previous newline. Reaching -1 means the first line, which starts at 0.
                var mid = (low + high) / 2
                // Move back to the start of the current line.
                while (mid > -1 && rules[mid] != 10.toByte()) {
                    mid--
                }
                val start = mid + 1
                var offset = 1
                var end: Int
                // This scans forward to the newline that ends the rule. The rules array must end
                // with a newline byte, or the scan runs past the end.
                while (true) {
                    end = start + offset
                    if (rules[end] == 10.toByte()) {
                        break
                    }
                    offset++
                }
                val ruleLength = end - start
                var currentLabel = labelIndex
                var expectDot = false
                var labelByteIndex = 0
                var ruleByteIndex = 0
                var compareResult: Int
                // The labels from labelIndex onward are compared as if joined by '.' (byte 46),
                // using unsigned bytes. For example, labels ["co", "uk"] compare as "co.uk".
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = 46
                        expectDot = false
                    } else {
                        labelByte = labels[currentLabel][labelByteIndex].toInt() and 0xff
                    }
                    val ruleByte = rules[start + ruleByteIndex].toInt() and 0xff
                    compareResult = labelByte - ruleByte
                    if (compareResult != 0) {
                        break
                    }
                    ruleByteIndex++
                    labelByteIndex++
                    if (ruleByteIndex == ruleLength) {
                        break
                    }
                    if (labels[currentLabel].size != labelByteIndex) {
                        continue
                    }
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    currentLabel++
                    expectDot = true
                    // Set to -1 because the increment after the dot byte brings it back to 0, the
                    // first byte of the next label.
                    labelByteIndex = -1
                }
                // A positive result means the domain sorts after this rule, so the search
                // continues from the next line. A negative result sets high to mid, the newline
                // just before this rule.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = end + 1
                        continue
                    }
                    // When one side is a prefix of the other, the side with more bytes left sorts
                    // later. Only an exact length tie is a match. For rule "co" against ["co",
                    // "uk"], 2 label bytes remain against 0 rule bytes, so the search moves right.
                    val ruleBytesLeft = ruleLength - ruleByteIndex
                    var labelBytesLeft = labels[currentLabel].size - labelByteIndex
                    for (index in currentLabel + 1 until labels.size) {
                        labelBytesLeft += labels[index].size
                    }
                    if (labelBytesLeft >= ruleBytesLeft) {
                        if (labelBytesLeft <= ruleBytesLeft) {
                            val charset = StandardCharsets.UTF_8
                            return String(rules, start, ruleLength, charset)
                        }
                        low = end + 1
                        continue
                    }
                }
                high = mid
            }
            // Null is returned when no line matches, and also for an empty rules array.
            return null
        }

        /**
         * If bit 2 of defaultFactory is set, the given factory is replaced by the provider's own
         * factory when the provider is a k_2, and by D0.b_2.a otherwise.
         */
        @JvmStatic
        fun createProvider(provider: h0, factory: androidx.lifecycle.U_2, defaultFactory: Int): f0_2 {
            var factory2: d0_2 = factory
            if (defaultFactory and 2 != 0) {
                factory2 = if (provider is androidx.lifecycle.k_2) provider.d() else D0.b_2.a
            }
            val extras: B0.b_2 = if (provider is androidx.lifecycle.k_2) provider.a() else B0.a_2.b
            return f0_2(provider.b(), factory2, extras)
        }

        /**
         * createInstance runs on every call. The instance is rebuilt on each call until
         * cookieManagerReady is true, and that flag is only set once the engine exists and reports
         * ready.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MathFunction {
            cookieSyncManager = CookieSyncManager.createInstance(context)
            if (instance == null || !cookieManagerReady) {
                val applicationContext = context.applicationContext
                val created = MathFunction(0)
                val engine = CoreEngine.getInstance()
                if (engine != null && engine.isReady()) {
                    (engine.wizard().loader as DexInvoker).invokeStaticMethod(
                        "com.tencent.tbs.tbsshell.WebCoreProxy",
                        "cookieSyncManager_createInstance",
                        arrayOf<Class<*>>(Context::class.java),
                        applicationContext
                    )
                    cookieManagerReady = true
                }
                instance = created
            }
            return instance!!
        }

        /**
         * Each pair of characters forms one byte, with the first character shifted into the upper
         * four bits. For example, "1f" gives 0x1F = 31. Odd lengths are rejected before any
         * decoding.
         */
        @JvmStatic
        fun decodeHex(hex: String): O4.k_2 {
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $hex")
            }
            val size = hex.length / 2
            val bytes = ByteArray(size)
            for (index in 0 until size) {
                val charIndex = index * 2
                val high = P4.b_2.a(hex[charIndex]) shl 4
                bytes[index] = (P4.b_2.a(hex[charIndex + 1]) + high).toByte()
            }
            return O4.k_2(bytes)
        }

        @JvmStatic
        fun encodeString(text: String): O4.k_2 {
            val bytes = text.toByteArray(j4.a_2.a)
            val byteString = O4.k_2(bytes)
            // The source text is kept in c next to the encoded bytes.
            byteString.c = text
            return byteString
        }
    }

    override fun isSupported(): Boolean {
        return true
    }

    override fun reset() {
    }

    override fun logDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Codes 6 to 8 are logged as errors, with data cast to Throwable, so data must then be null or
     * a Throwable. Unmapped codes, including 9, log an empty message.
     */
    override fun onResultCode(resultCode: Int, data: Serializable?) {
        val codeStr = when {
            resultCode == 1 -> "RESULT_INSTALL_SUCCESS"
            resultCode == 2 -> "RESULT_ALREADY_INSTALLED"
            resultCode == 3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            resultCode == 4 -> "RESULT_NOT_WRITABLE"
            resultCode == 5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            resultCode == 6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            resultCode == 7 -> "RESULT_IO_EXCEPTION"
            resultCode == 8 -> "RESULT_PARSE_EXCEPTION"
            resultCode == 10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            resultCode == 11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", codeStr, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", codeStr)
        }
    }

    /**
     * Kind 19 (max) accepts any count including zero, kind 20 (pi) takes none, and every other
     * kind takes exactly one.
     */
    override fun isSupported(argCount: Int): Boolean {
        return when (kind) {
            19 -> argCount >= 0
            20 -> argCount == 0
            else -> argCount == 1
        }
    }

    /**
     * config must be non-null, because the !! throws before Y0.h_2 is built.
     */
    override fun open(config: X0.b_2?): X0.d_2 {
        return when (kind) {
            else -> Y0.h_2(config!!.a, config.b, config.c, config.d, config.e)
        }
    }

    override fun sampleAt(args: DoubleArray?, length: Int): Double {
        return when (kind) {
            13 -> Math.abs(args!![0])
            14 -> Math.asin(args!![0])
            // atanh is computed as (ln(1+x) - ln(1-x)) / 2. For x = 0.5 this is ln 3 / 2 ≈ 0.549.
            // Outside (-1, 1) the result is NaN.
            15 -> (Math.log(args!![0] + 1.0) - Math.log(1.0 - args[0])) / 2.0
            16 -> Math.cos(args!![0])
            17 -> Math.exp(args!![0])
            // This is the base-2 logarithm despite the "lg" label. For example, x = 8 gives 3.
            18 -> Math.log(args!![0]) / Math.log(2.0)
            19 -> {
                // With no arguments the result is Double.MAX_VALUE. Otherwise it starts at
                // -MAX_VALUE so any finite argument replaces it. A NaN argument never replaces it,
                // because the comparison is false.
                var max = if (length == 0) Double.MAX_VALUE else -Double.MAX_VALUE
                for (i in 0 until length) {
                    val v = args!![i]
                    if (v > max) max = v
                }
                max
            }
            20 -> Math.PI
            21 -> {
                val x = args!![0]
                // Magnitudes at or beyond 2^63 ≈ 9.22e18 are returned unchanged, since Math.round
                // would clamp them to the Long range. NaN still reaches round and becomes 0.
                if (x >= 9.223372036854776E18 || x <= -9.223372036854776E18) x
                else Math.round(x).toDouble()
            }
            // sinh is computed as (e^x - e^-x) / 2. For x = 1 this is ≈ 1.1752.
            22 -> (Math.pow(Math.E, args!![0]) - Math.pow(Math.E, -args[0])) / 2.0
            else -> Math.tan(args!![0])
        }
    }

    override fun toString(): String {
        return when (kind) {
            13 -> "abs(x)"
            14 -> "asin(x)"
            15 -> "atanh(x)"
            16 -> "cos(x)"
            17 -> "exp(x)"
            18 -> "lg(x)"
            19 -> "max(x1, x2, ..., xn)"
            20 -> "pi()"
            21 -> "round(x)"
            22 -> "sinh(x)"
            23 -> "tan(x)"
            else -> super.toString()
        }
    }
}
