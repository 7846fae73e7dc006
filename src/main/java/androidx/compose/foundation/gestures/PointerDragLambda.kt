/*
 * A two-argument function object with three captures. Kind 0 forwards them, with a pointer change
 * and an Offset, to the DragGestureNode target. Every other kind forwards them, with two Floats,
 * to the scroll semantics target.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker

import kotlin.jvm.internal.G_2
import kotlin.jvm.internal.I

import b4.e_2

// Shared lambda body; kind selects which captured call runs.
class PointerDragLambda(
    val owner: Any?,
    val state: Any?,
    val scope: Any?,
    val kind: Int,
) : e_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // The second argument must be a non-null Offset, so a null p2 throws on the cast.
                return `DragGestureNode$initializePointerInputNode$1`.c(
                    owner as DragGestureNode?,
                    state as I?,
                    scope as VelocityTracker?,
                    p1 as PointerInputChange?,
                    p2 as Offset,
                )
            }

            else -> {
                // Both arguments must be non-null Floats here. Kind 0's casts would fail on these
                // values, so each caller must build the kind that matches what it passes.
                return `ScrollableKt$semanticsScrollBy$2`.f(
                    owner as G_2?,
                    state as ScrollingLogic?,
                    scope as NestedScrollScope?,
                    p1 as Float,
                    p2 as Float,
                )
            }
        }
    }
}
