package talent.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream

/** A product image picked for AI帮写: its content Uri. */
typealias ImageItem = Uri

/**
 * Reads the picked images for the generate request: each is scaled to at most [MAX_SIDE] pixels,
 * compressed as JPEG and encoded as a base64 data URL. Images that cannot be read are skipped.
 */
class CollectImages(private val context: Context, private val imageItems: List<*>) {

    fun run(): List<String> = imageItems.mapNotNull { item ->
        runCatching {
            val bitmap = context.contentResolver.openInputStream(item as Uri)?.use { BitmapFactory.decodeStream(it) }
                ?: return@runCatching null
            val scale = MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height)
            val scaled = if (scale < 1f) {
                Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
            } else {
                bitmap
            }
            val out = ByteArrayOutputStream()
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, out)
            "data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        }.getOrNull()
    }

    private companion object {
        const val MAX_SIDE = 1280
    }
}
