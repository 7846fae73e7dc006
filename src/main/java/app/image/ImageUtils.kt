/*
 * Stateless extension helpers and constants used when loading images; each function reads only its
 * receiver and its arguments.
 */
package app.image

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import B4.r_2
import java.io.Closeable

object ImageUtils {

    @JvmStatic
    fun Closeable.closeQuietly() {
        // Runtime exceptions still propagate; only checked exceptions thrown by close are
        // swallowed.
        try {
            close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            // Ignore.
        }
    }


    @JvmStatic
    fun MimeTypeMap.getMimeType(path: String?): String? {
        if (path.isNullOrBlank()) return null

        // The fragment and query are cut first so they cannot hide the extension:
        // "a/pic.jpg?v=2#x" gives "jpg", and a name without a dot gives an empty extension.
        val newPath = path.substringBefore('#').substringBefore('?')
        val extension = newPath.substringAfterLast('/').substringAfterLast('.', "")
        return getMimeTypeFromExtension(extension)
    }

    /**
     * 检查是否为 Android 资产 URI
     */
    @JvmStatic
    fun Uri.isAssetUri(): Boolean {
        return scheme == "file" && pathSegments.firstOrNull() == "android_asset"
    }

    // 定义支持的Bitmap配置类型
    @JvmField
    val SUPPORTED_CONFIGS = arrayOf(
        Bitmap.Config.ARGB_8888,
        Bitmap.Config.RGBA_F16
    )


    @JvmField
    val HARDWARE_CONFIG = Bitmap.Config.HARDWARE

    @JvmField
    val EXTENSIONS: r_2 = r_2(ArrayList<String>(20).toTypedArray())


    @JvmStatic
    fun d4.a_2.getDimension(sizeMode: G1.f_2): Int {
        return when (this) {
            is G1.a_2 -> d
            else -> when (sizeMode.ordinal) {
                0 -> Int.MIN_VALUE
                1 -> Int.MAX_VALUE
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
