package app.navigation.decorators

// Roles once merged into TransformLambda that belong to libraries (Navigation 3,
// kotlinx-serialization, Compose animation), and role 3 whose live.model.ListItem the tree does not
// have. The app uses the real libraries; this copy stays out of the build (minified and internal
// names).

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.AnimationKt
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.VectorConvertersKt
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import feature.live.setup.LiveConfigUiState
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import live.model.ListItem

class TransformLambdaLibraryCopies(@JvmField val role: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (role) {
        // Factory for the per-entry store view model.
        0 -> EntryStoresViewModel()

        // Elements of the "Any" descriptor.
        2 -> {
            val builder = p1 as v4.a_2
            v4.a_2.a(builder, "type", x4.p0_2.b)
            v4.a_2.a(builder, "value", E3.c_2.n("Any", arrayOf<SerialDescriptor>()))
            Unit
        }

        3 -> (p1 as ListItem).id

        4 -> {
            val decorator = p1 as I0.d_2
            // The class is part of the key, so decorators of different types with equal keys stay
            // distinct.
            Pair(decorator::class, decorator.key)
        }

        7 -> {
            val elementSerializers = p1 as List<*>
            W0.h_2(P3.t.o0(elementSerializers) as KSerializer<*>, 0)
        }

        8 -> {
            val argSerializers = p1 as List<*>
            W0.h_2(P3.t.o0(argSerializers) as KSerializer<*>, 1)
        }

        11 -> AnimationKt.b(p1 as AnimationVector)

        12 -> AnimationKt.a(p1 as AnimationVector)

        13 -> SuspendAnimationKt.h(p1 as AnimationScope<*, *>)

        14 -> SuspendAnimationKt.c(p1 as AnimationScope<*, *>)

        15 -> SuspendAnimationKt.e(p1 as AnimationScope<*, *>)

        16 -> TransitionKt.g(p1 as SeekableTransitionState<*>)

        17 -> TransitionKt.f(p1 as Function0<*>)

        18 -> VectorConvertersKt.d(p1 as Float)

        19 -> VectorConvertersKt.c(p1 as Int)

        20 -> VectorConvertersKt.o(p1 as AnimationVector1D)

        21 -> VectorConvertersKt.k(p1 as Dp)

        22 -> VectorConvertersKt.i(p1 as AnimationVector1D)

        23 -> VectorConvertersKt.l(p1 as DpOffset)

        24 -> VectorConvertersKt.g(p1 as AnimationVector2D)

        25 -> VectorConvertersKt.h(p1 as Size)

        26 -> VectorConvertersKt.j(p1 as AnimationVector2D)

        27 -> VectorConvertersKt.b(p1 as Offset)

        28 -> VectorConvertersKt.a(p1 as AnimationVector2D)

        else -> VectorConvertersKt.q(p1 as IntOffset)

    }
}
