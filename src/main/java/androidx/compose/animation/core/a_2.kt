/*
 * Adapts one of two animation bodies to a one-argument function. The constructor stores four
 * captured values and a kind tag, and invoke casts those values together with its argument before
 * handing them to the chosen helper.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import functions.ComposeFunction1
import kotlin.jvm.internal.F_2
import kotlin.jvm.internal.G_2
import m4.v

class a_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : ComposeFunction1<Any?, Any?> {
    // kind selects which captured body runs
    override fun invoke(p1: Any?): Any? {
        // Kind 0 runs the Animatable body, and any other kind runs the InfiniteTransition body,
        // which needs p1 to be a Long; a mismatched type throws at the cast.
        when (kind) {
            0 -> return `Animatable$runAnimation$2`.f(first as Animatable<*, *>, second as AnimationState<*, *>, third as ComposeFunction1<*, *>, fourth as F_2, p1 as AnimationScope<*, *>)
            else -> return `InfiniteTransition$run$1$1`.i(first as MutableState<*>, second as InfiniteTransition, third as G_2, fourth as v, p1 as Long)
        }
    }
}
