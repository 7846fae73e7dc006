/*
 * Packs up to five captured values and a kind into one single-argument function object of type
 * c_2, so several call sites can share one class. On each invoke the captures are cast to the
 * types the chosen target needs and passed on together with the argument. Kind 0 goes to the
 * MouseWheelScrollingLogic target, and every other kind goes to the AnchoredDraggableState
 * companion.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec

import kotlin.jvm.internal.F_2
import kotlin.jvm.internal.G_2
import kotlin.jvm.internal.J_2

import b4.a_2
import b4.c_2

// Shared lambda body; kind selects which captured call runs.
class AnchoredFlingLambda(
    val owner: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : c_2 {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                // The argument must be a non-null Float, so null or another type throws on the
                // cast; the five captures may be null.
                return `MouseWheelScrollingLogic$dispatchMouseWheelScroll$3`.f(
                    owner as MouseWheelScrollingLogic?,
                    first as J_2?,
                    second as G_2?,
                    third as ScrollingLogic?,
                    fourth as F_2?,
                    p as Float,
                )
            }

            else -> {
                // Every kind other than 0 lands here, so an unknown kind is never rejected. The
                // argument is passed uncast, and both owner and fourth must be c_2 or null.
                return AnchoredDraggableState.Companion
                    .h(
                        owner as c_2?,
                        first as a_2?,
                        second as AnimationSpec<Float>?,
                        third as DecayAnimationSpec<Float>?,
                        fourth as c_2?,
                        p,
                    )
            }
        }
    }
}
