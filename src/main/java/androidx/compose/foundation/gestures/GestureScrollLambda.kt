/*
 * Holds four captures and a kind, and forwards them with the argument to one of three static
 * targets. Kind 0 needs a non-null Float argument, while kind 1 and every other kind take a
 * nullable AnimationScope.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope

import kotlin.jvm.internal.G_2

import m4.b0_2

import b4.c_2

// Shared lambda body; kind selects which captured call runs.
class GestureScrollLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : c_2 {
    /**
     * This constructor fixes kind at 2 and takes its last two parameters in swapped order, but it
     * stores them as third then fourth, so the primary field layout is kept.
     */
    constructor(first: G_2?, second: MouseWheelScrollingLogic?, fourth: NestedScrollScope?, third: c_2?) :
        this(first, second, third, fourth, 2)

    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                return `ContentInViewNode$launchAnimation$2$1`.i(
                    first as ContentInViewNode?,
                    second as UpdatableAnimationState?,
                    third as b0_2?,
                    fourth as NestedScrollScope?,
                    p as Float,
                )
            }

            1 -> {
                return `DefaultFlingBehavior$performFling$2`.f(
                    first as G_2?,
                    second as ScrollScope?,
                    third as G_2?,
                    fourth as DefaultFlingBehavior?,
                    p as AnimationScope?,
                )
            }

            else -> {
                // Kind 2 and any unknown kind land here. Fourth is passed before third, which
                // matches the parameter order of the secondary constructor.
                return MouseWheelScrollingLogic.b(
                    first as G_2?,
                    second as MouseWheelScrollingLogic?,
                    fourth as NestedScrollScope?,
                    third as c_2?,
                    p as AnimationScope?,
                )
            }
        }
    }
}
