package app.audio

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.IntOffset

class OffsetLambda(
    val offsetDp: Float,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Any kind other than 1 gives a horizontal offset, truncating 3.7 to 3.
        return when (kind) {
            1 -> PaddingKt.a(offsetDp, value as InspectorInfo)
            else -> IntOffset(offsetDp.toInt(), 0)
        }
    }
}
