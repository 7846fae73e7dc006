package androidx.compose.foundation.gestures

// Kinds once merged into LazyScrollLambda that belong to Compose foundation: the
// UpdatableAnimationState and LazyLayoutScrollScope animation steps (internal classes, R8-synthetic
// statics), with the constructor that fixed kind 1. The app uses the real Compose; this copy stays
// out of the build.

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScopeKt

import kotlin.jvm.internal.G_2

import b4.c_2

private class LazyScrollLibraryKinds(
    val first: Any?,
    val delta: Float,
    val second: Any?,
    val kind: Int,
) : c_2 {
    /**
     * This constructor fixes kind 1 and lists delta first, unlike the primary constructor.
     */
    constructor(delta: Float, first: G_2?, second: LazyLayoutScrollScope?) : this(first, delta, second, 1)

    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                // p must be a non-null Long, because a null fails the cast.
                return UpdatableAnimationState.b(
                    first as UpdatableAnimationState?,
                    delta,
                    second as c_2?,
                    p as Long,
                )
            }

            1 -> {
                return LazyLayoutScrollScopeKt.b(
                    delta,
                    first as G_2?,
                    second as LazyLayoutScrollScope?,
                    p as AnimationScope?,
                )
            }

            else -> return null
        }
    }
}
