package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerInputChange

import kotlin.jvm.internal.G_2

import b4.e_2

// Shared lambda body; kind selects the horizontal or the vertical drag detector.
class DragDetectorLambda(
    val owner: G_2?,
    val kind: Int,
) : e_2 {
    /**
     * p2 must be a non-null Float, because a null fails the cast. Any kind other than 0 uses the
     * vertical detector.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> `DragGestureDetectorKt$detectHorizontalDragGestures$5`.f(owner, p1 as PointerInputChange?, p2 as Float)
            else -> `DragGestureDetectorKt$detectVerticalDragGestures$5`.f(owner, p1 as PointerInputChange?, p2 as Float)
        }
    }
}
