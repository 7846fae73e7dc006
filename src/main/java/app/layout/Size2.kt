/*
 * Pairs a width and a height dimension into one value with structural equality. UNSPECIFIED uses
 * UndefinedDimension for both sides.
 */
package app.layout

import app.shared.utils.CommonUtils

/**
 * 由宽、高两个尺寸组成的大小
 */
class Size2(
    /** 布局宽度 */
    val width: CommonUtils,
    /** 布局高度 */
    val height: CommonUtils
) {
    /**
     * Equality depends on each dimension type's own equals, compared width first and then height.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31 multiplier, so swapping width and height usually gives a different
        // hash.
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {
        /** 未指定尺寸(常量) */
        @JvmField
        val UNSPECIFIED: Size2 = Size2(UndefinedDimension.INSTANCE, UndefinedDimension.INSTANCE)
    }
}
