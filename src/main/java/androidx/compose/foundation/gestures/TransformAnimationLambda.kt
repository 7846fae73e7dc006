/*
 * Casts its single argument to a nullable AnimationScope once, then passes it with the captured
 * state and scope to the rotate step for kind 0 or the zoom step for any other kind.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope

import kotlin.jvm.internal.G_2

import b4.c_2

// Shared lambda body; kind selects the rotate or the zoom animation step.
class TransformAnimationLambda(
    val state: G_2?,
    val scope: TransformScope?,
    val kind: Int,
) : c_2 {
    override fun invoke(p: Any?): Any? {
        // The cast runs before the when, so both branches share it, and an argument of another
        // type fails before any target runs.
        val animationScope = p as AnimationScope?
        return when (kind) {
            0 -> `TransformableStateKt$animateRotateBy$2`.f(
                state,
                scope,
                animationScope,
            )

            else -> `TransformableStateKt$animateZoomBy$3`.f(
                state,
                scope,
                animationScope,
            )
        }
    }
}
