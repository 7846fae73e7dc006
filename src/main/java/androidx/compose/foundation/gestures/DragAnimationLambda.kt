/*
 * Seven call targets share one function object with two captures. On each invoke, owner and target
 * are cast to the types that kind demands and passed, with the argument, to the static function
 * kind selects. Kinds 0 to 2 take a drag delta, 3 and 4 an animation scope, 5 a throwable, and
 * every other kind a Long. Because the casts run only inside invoke, a capture of the wrong type
 * is accepted at construction and fails only when the object is called.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope

import kotlin.jvm.internal.I
import kotlin.jvm.internal.J_2

import b4.c_2

// Shared lambda body; kind selects which captured call runs.
class DragAnimationLambda(
    val owner: Any?,
    val target: Any?,
    val kind: Int,
) : c_2 {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                return `Draggable2DNode$drag$2`.f(
                    owner as Drag2DScope?,
                    target as Draggable2DNode?,
                    p as DragEvent.DragDelta?,
                )
            }

            1 -> {
                return `DraggableNode$drag$2`.f(
                    owner as DragScope?,
                    target as DraggableNode?,
                    p as DragEvent.DragDelta?,
                )
            }

            2 -> {
                return `ScrollableNode$drag$2$1`.f(
                    owner as NestedScrollScope?,
                    target as ScrollingLogic?,
                    p as DragEvent.DragDelta?,
                )
            }

            3 -> {
                return `TransformableStateKt$animateBy$3`.f(
                    owner as J_2?,
                    target as TransformScope?,
                    p as AnimationScope?,
                )
            }

            4 -> {
                // This is the same cast as kind 3, only bound to a local before the call; the
                // order of effects does not change.
                val animationScope = p as AnimationScope?
                return `TransformableStateKt$animatePanBy$2`.f(
                    owner as I?,
                    target as TransformScope?,
                    animationScope,
                )
            }

            5 -> {
                // Kind 5 is the only branch whose argument is a Throwable, and the cast is
                // nullable, so calling it with null is allowed.
                return BringIntoViewRequestPriorityQueue.a(
                    owner as BringIntoViewRequestPriorityQueue?,
                    target as ContentInViewNode.Request?,
                    p as Throwable?,
                )
            }

            else -> {
                // Kinds 6 and up all land here. The Long cast is not nullable, so a null argument
                // throws here, unlike the nullable argument casts of the other kinds.
                return UpdatableAnimationState.a(
                    owner as UpdatableAnimationState?,
                    target as c_2?,
                    p as Long,
                )
            }
        }
    }
}
