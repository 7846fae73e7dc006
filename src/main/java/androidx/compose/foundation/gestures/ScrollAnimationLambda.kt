/*
 * A two-argument function object with an owner declared Serializable and one scope capture. Kind
 * selects one of four static targets: kinds 0 and 3 take two Floats, and kinds 1 and 2 take two
 * Offsets.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset

import java.io.Serializable

import kotlin.jvm.internal.G_2
import kotlin.jvm.internal.I

import b4.e_2

// Shared lambda body; kind selects which captured call runs.
class ScrollAnimationLambda(
    val owner: Serializable?,
    val scope: Any?,
    val kind: Int,
) : e_2 {
    /**
     * This constructor takes scope before owner and fixes kind at 3, which only the else branch
     * handles.
     */
    constructor(scope: AnchoredDragScope?, owner: G_2?) : this(owner, scope, 3)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Owner is declared Serializable, so this cast to G_2, like the later casts to I,
                // succeeds only if the stored object also has that type.
                return `ScrollExtensionsKt$animateScrollBy$2`.f(
                    owner as G_2?,
                    scope as ScrollScope?,
                    p1 as Float,
                    p2 as Float,
                )
            }

            1 -> {
                return `ScrollExtensionsKt$animateScrollBy$4`.f(
                    owner as I?,
                    scope as Scroll2DScope?,
                    p1 as Offset,
                    p2 as Offset,
                )
            }

            2 -> {
                return `Scrollable2DKt$semanticsScrollBy$2`.f(
                    owner as I?,
                    scope as NestedScrollScope?,
                    p1 as Offset,
                    p2 as Offset,
                )
            }

            else -> {
                // Every kind above 2 lands here. The target receives scope before owner, the same
                // order as the secondary constructor's parameters.
                return AnchoredDraggableKt.f(
                    scope as AnchoredDragScope?,
                    owner as G_2?,
                    p1 as Float,
                    p2 as Float,
                )
            }
        }
    }
}
