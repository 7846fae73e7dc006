package app.shared.utils

// Members once merged into CommonUtils' companion that belong to libraries (kotlin stdlib,
// kotlinx-serialization, okio, okhttp, emoji2, coil). The app uses the real libraries; this copy
// stays out of the build (minified names).

import B4.B_2
import B4.w_2
import C3.P_2
import E3.CloseableUtils
import O4.y
import P3.C
import P3.j_2
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import b4.ClickAction
import talent.ui.ConfirmDialogState
import talent.ui.GuideDelete
import talent.ui.GuideEdit
import talent.ui.LocalAudioDelete
import talent.ui.RefDelete
import talent.ui.RefEdit
import talent.ui.SegmentContentEdit
import talent.ui.SegmentDelayEdit
import talent.ui.SegmentDelete
import talent.ui.SegmentValueEdit
import talent.ui.SingletonEvent
import talent.ui.TalentViewModel2
import j.ObserveStateHelper
import feature.talent.components.BatchDelaySheets
import app.talent.dialogs.ButtonLabelContent
import app.talent.dialogs.ComposableButtonContent
import app.talent.dialogs.ComposableSingletons
import app.talent.dialogs.IndexedConfirmButton
import app.talent.dialogs.ResourceEditAction
import app.talent.dialogs.SegmentDeleteButton
import app.talent.dialogs.SegmentEditAction
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import r0.q_2
import y4.i_2
import z4.u_2
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Collections

object CommonUtilsLibraryCopies {
    object Members {
        @JvmStatic
        fun subarrayContentEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
            // A length that differs from the list size is unequal at once. `offset + length` must
            // stay within the array, or indexing throws.
            if (length == other.size) {
                for (index in 0 until length) {
                    if (array[offset + index] != other[index]) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        // Formats the range like a list, marking the owning collection instead of recursing into it.
        @JvmStatic
        fun subarrayContentToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: j_2<*>): String {
            // The capacity is only a size hint of about three characters per element plus the
            // brackets. The builder still grows if elements print longer.
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (index in 0 until length) {
                if (index > 0) {
                    builder.append(", ")
                }
                val element = array[offset + index]
                // An identity check (not equality) on the owning collection stops a
                // self-containing collection from recursing forever while printing.
                if (element === thisCollection) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            builder.append("]")
            return builder.toString()
        }

        @JvmStatic
        fun checkJsonEncoder(encoder: Encoder) {
            // Any encoder that is not a `u_2` is refused with IllegalStateException rather than
            // silently encoded.
            if ((encoder as? u_2) == null) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got " +
                        encoder::class
                )
            }
        }

        @JvmStatic
        fun rangeEquals(a: ByteArray, b: ByteArray, aOffset: Int, bOffset: Int, byteCount: Int): Boolean {
            // A zero `byteCount` compares nothing and yields true. The caller must keep both
            // ranges inside their arrays, since no bounds are checked here.
            for (index in 0 until byteCount) {
                if (a[index + aOffset] != b[index + bOffset]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun asJsonDecoder(decoder: Decoder): i_2 {
            // The cast either succeeds or throws IllegalStateException, so callers never receive
            // null.
            return decoder as? i_2
                ?: throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got " +
                        decoder::class
                )
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // Checking `(offset or byteCount) < 0` catches a negative value in either operand with
            // one test, because the sign bit survives the OR. Comparing `size - offset` with
            // `byteCount` instead of `offset + byteCount` with `size` cannot overflow. For
            // example, size=10, offset=4, byteCount=7 leaves 6 < 7, so it throws.
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic
        fun vectorOf(first: Double, second: Double): i2.a_2 {
            val result = i2.a_2()
            // The result always holds exactly two components, in argument order.
            result.a = doubleArrayOf(first, second)
            return result
        }

        // Looks for a system-installed emoji font provider and builds a font request config for it.
        @JvmStatic
        fun createEmojiConfig(context: Context): q_2? {
            // The helper used to read package signatures is chosen by API level, with 28 as the
            // switch point.
            val helper: P_2 = if (Build.VERSION.SDK_INT >= 28) r0.c_2(24) else P_2(24)
            val packageManager = context.packageManager
            J4.l_2.f(packageManager, "Package manager required to locate emoji font provider")
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var providerInfo: ProviderInfo? = null
            for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                val info = resolveInfo.providerInfo ?: continue
                val applicationInfo = info.applicationInfo
                // Only providers from packages flagged FLAG_SYSTEM are accepted, and the first
                // such match wins. A non-system package answering the same action is skipped.
                if (applicationInfo != null &&
                    (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
                ) {
                    providerInfo = info
                    break
                }
            }
            val fontRequest: b0.c_2? = if (providerInfo != null) {
                try {
                    val authority = providerInfo.authority
                    val packageName = providerInfo.packageName
                    val signatures = helper.t(packageManager, packageName)
                    val signatureBytes = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        signatureBytes.add(signature.toByteArray())
                    }
                    // All signatures of the provider package go in as one certificate set, wrapped
                    // in a single-element list.
                    b0.c_2(
                        authority,
                        packageName,
                        "emojicompat-emoji-font",
                        Collections.singletonList(signatureBytes)
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }
            // The result is null when no system provider was found or its signatures could not be
            // read.
            return if (fontRequest != null) q_2(r0.p_2(context, fontRequest)) else null
        }

        @JvmStatic
        fun createDefaultLoader(context: Context): v1.k_2 {
            val builder = r2.d_2(context)
            val firstLazy = J4.d_2.v(v1.d_2(builder, 0))
            val secondLazy = J4.d_2.v(v1.d_2(builder, 1))
            val thirdLazy = J4.d_2.v(v1.e_2.a)
            val empty = C.a
            // The same empty value fills all five registry slots.
            val registry = v1.b_2(empty, empty, empty, empty, empty)
            val config = builder.d as J1.i_2
            val appContext = builder.b as Context
            val options = builder.c as F1.c_2
            return v1.k_2(appContext, options, firstLazy, secondLazy, thirdLazy, registry, config)
        }

        @JvmStatic
        fun createFormDataPart(name: String, filename: String?, body: B_2): w_2 {
            val builder = StringBuilder("form-data; name=")
            val multipartCompanion = B4.x_2.e
            b.a_2.d(builder, name)
            // When `filename` is null, the filename parameter is left out of the disposition
            // entirely.
            if (filename != null) {
                builder.append("; filename=")
                b.a_2.d(builder, filename)
            }
            val disposition = builder.toString()
            val headersBuilder = B4.q_2(0)
            headersBuilder.c("Content-Disposition", disposition)
            val headers = headersBuilder.d()
            // Content-Type and Content-Length must not be among these part headers; the part is
            // rejected if either is present.
            if (headers.a("Content-Type") != null) {
                throw IllegalArgumentException("Unexpected header: Content-Type")
            }
            if (headers.a("Content-Length") != null) {
                throw IllegalArgumentException("Unexpected header: Content-Length")
            }
            return w_2(headers, body)
        }

        // Deletes all children of a directory, rethrowing the first failure after trying every child.
        @JvmStatic
        fun deleteRecursively(fileSystem: O4.n_2, directory: y) {
            // A directory that no longer exists counts as having nothing to delete, so this
            // returns without error. The directory itself is never removed here, only its
            // contents.
            val children = try {
                fileSystem.f(directory)
            } catch (e: FileNotFoundException) {
                return
            }
            var firstException: IOException? = null
            for (child in children) {
                try {
                    // The recursion runs before `fileSystem.c(child)`, so a child's own contents
                    // are handled before the child itself.
                    if (fileSystem.g(child).c) {
                        deleteRecursively(fileSystem, child)
                    }
                    fileSystem.c(child)
                } catch (e: IOException) {
                    if (firstException == null) {
                        firstException = e
                    }
                }
            }
            if (firstException != null) {
                throw firstException
            }
        }

        // Walks up the view hierarchy when the editor has no hint text.
        @JvmStatic
        fun scanParentsForHint(connection: InputConnection?, info: EditorInfo, view: TextView) {
            if (connection != null && info.hintText == null) {
                var parent = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        @JvmStatic
        fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            // An empty or reversed range clears nothing. Nulling the slots drops the references so
            // the elements can be collected.
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        @JvmStatic
        fun roundDoubleToInt(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // `Math.round(Double)` returns a Long, and `toInt()` would wrap anything outside Int
            // range. Clamping first makes 3.0E9 give Int.MAX_VALUE instead of a negative number.
            if (value > 2.147483647E09) {
                return Int.MAX_VALUE
            }
            if (value < -2.147483648E09) {
                return Int.MIN_VALUE
            }
            return Math.round(value).toInt()
        }

        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // `Math.round(Float)` already returns an Int and saturates at the Int bounds, so no
            // clamp is needed here.
            return Math.round(value)
        }

        @JvmStatic
        fun roundToLong(value: Double): Long {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // `Math.round(Double)` saturates at the Long bounds. Only NaN has to be rejected up
            // front.
            return Math.round(value)
        }
    }
}
