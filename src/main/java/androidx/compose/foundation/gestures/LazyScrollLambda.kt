package androidx.compose.foundation.gestures

import O3.F_2

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScopeKt
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt

import kotlin.jvm.internal.G_2

import b4.c_2

import feature.talent.components.WheelNumberPickerItem

// Shared lambda body; kind selects which captured call runs.
class LazyScrollLambda(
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

            else -> {
                // In this branch delta and second do not scroll anything. They go into each item's
                // content.
                val listScope = p as LazyListScope
                val displayedItems = first as List<String>
                // Mask 6 leaves key and contentType at their defaults.
                LazyListScope.`items$default`(
                    listScope,
                    displayedItems.size,
                    null,
                    null,
                    ComposableLambdaKt.composableLambdaInstance(
                        -965213074,
                        true,
                        WheelNumberPickerItem(delta, second as State<Boolean>?, displayedItems),
                    ),
                    6,
                    null,
                )
                return F_2.a
            }
        }
    }
}
