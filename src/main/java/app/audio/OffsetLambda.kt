/*
 * Compose offset lambda that ignores its argument. It always yields an IntOffset of offsetDp on x
 * and 0 on y, whatever the kind.
 */
package app.audio

import androidx.compose.ui.unit.IntOffset

class OffsetLambda(
    val offsetDp: Float,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Gives a horizontal offset, truncating 3.7 to 3.
        return when (kind) {
            else -> IntOffset(offsetDp.toInt(), 0)
        }
    }
}
