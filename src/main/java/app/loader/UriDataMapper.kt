/*
 * Converts loader input by kind: byte arrays to ByteBuffers, file or scheme-less Uris to Files,
 * resource ids and name-based android.resource Uris to id-based ones, and strings to Uris. Each
 * kind returns null when the input fails its rule.
 */
package app.loader

import app.image.ImageUtils
import app.mapper.MapperContext
import j4.o_2
import P3.t
import android.content.res.Resources
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer

class UriDataMapper(
    val kind: Int,
) {
    fun map(
        data: Any,
        mapperContext: MapperContext,
    ): Any? =
        when (kind) {
            // wrap shares the array rather than copying it.
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val uri = data as Uri
                when {
                    ImageUtils.isAssetUri(uri) -> null
                    // Only scheme-less and file Uris get past this point.
                    uri.scheme != null && uri.scheme != "file" -> null
                    o_2.G0(uri.path.orEmpty(), '/') && t.p0(uri.pathSegments) as String? != null -> {
                        // A null scheme uses the whole Uri string as the path; a file scheme uses
                        // its decoded path.
                        if (uri.scheme != "file") {
                            File(uri.toString())
                        } else {
                            uri.path?.let { File(it) }
                        }
                    }
                    else -> null
                }
            }
            2 -> (data as B4.t).i
            3 -> {
                val context = mapperContext.context
                val resId = (data as Number).toInt()
                val resourceEntryName =
                    try {
                        context.resources.getResourceEntryName(resId)
                    } catch (e: Resources.NotFoundException) {
                        null
                    }
                if (resourceEntryName == null) {
                    null
                } else {
                    Uri.parse("android.resource://${context.packageName}/$resId")
                }
            }
            4 -> {
                val uri = data as Uri
                // Needs a non-null authority passing the o_2.u0 test and exactly two path
                // segments, type then name.
                if (
                    uri.scheme == "android.resource" &&
                    uri.authority.let { it != null && !o_2.u0(it) } &&
                    uri.pathSegments.size == 2
                ) {
                    val authority = uri.authority.orEmpty()
                    val context = mapperContext.context
                    // An uninstalled package throws NameNotFoundException; getIdentifier returns 0
                    // for an unknown name, which check turns into IllegalStateException.
                    val packageId =
                        context.packageManager.getResourcesForApplication(authority).run {
                            val type = uri.pathSegments[0]
                            val name = uri.pathSegments[1]
                            getIdentifier(name, type, authority)
                        }
                    check(packageId != 0) { "Invalid android.resource URI: $uri" }
                    Uri.parse("android.resource://$authority/$packageId")
                } else {
                    null
                }
            }
            else -> Uri.parse(data as String)
        }
}
