/*
 * Supplies a square Size2 whose side is the larger screen dimension in pixels. For example, 1080
 * by 2400 gives 2400 by 2400, so the result does not change with rotation.
 */
package app.layout

import android.content.Context
import kotlin.math.max

/** 以屏幕宽高中较大的像素值同时作为宽和高 */
class WindowSizeFactory(val context: Context) : ValueProvider {
    override suspend fun provide(): Any {
        val dm = context.resources.displayMetrics
        val size = PixelDimension(max(dm.widthPixels, dm.heightPixels))
        return Size2(size, size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WindowSizeFactory) return false
        return context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
