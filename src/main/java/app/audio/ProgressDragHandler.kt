/*
 * Pointer drag callback that turns the pointer's x coordinate into a 0..1 fraction of duration's
 * value and writes it into progress. Both kinds read the same x. dragAmount is not used.
 */
package app.audio

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputChange
import app.designsystem.component.zeroValue

class ProgressDragHandler(
    val duration: FloatState,
    val progress: MutableFloatState,
    val kind: Int,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        val x = when (kind) {
        0 -> change.position.x
        else -> {
            zeroValue
            change.position.x
        }
    }
        // A zero or negative divisor leaves progress unchanged instead of dividing by it.
        if (duration.floatValue > 0f) {
            // With x = 150 and a value of 300, progress becomes 0.5. An x of -20 gives 0 and 450
            // gives 1.
            progress.floatValue = (x / duration.floatValue).coerceIn(0f, 1f)
        }
    }
}
