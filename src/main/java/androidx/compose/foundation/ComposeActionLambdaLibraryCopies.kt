package androidx.compose.foundation

// Library kinds once merged into ComposeActionLambda (Compose foundation's ScrollNode placement,
// LazyListState prefetch, ImeEditCommand and runtime RecomposeScopeImpl lambdas). The app uses the
// real Compose; this copy stays out of the build (minified and internal names).

import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.`LazyListState$prefetchScope$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt
import androidx.compose.runtime.Composition
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.ui.layout.Placeable
import b4.c_2
import r.N_2

private fun composeActionLibraryKinds(kind: Int, index: Int, first: Any?, second: Any?, p: Any?): Any? {
        when (kind) {
            0 -> {
                return ScrollNode.d(
                    first as ScrollNode?,
                    index,
                    second as Placeable?,
                    p as Placeable.PlacementScope?,
                )
            }

            1 -> {
                return `LazyListState$prefetchScope$1`.a(
                    first as c_2?,
                    index,
                    second as LazyListMeasureResult?,
                    p as LazyLayoutPrefetchState.PrefetchResultScope?,
                )
            }

            2 -> {
                return ImeEditCommand_androidKt.a(
                    first as String?,
                    second as List<String>?,
                    index,
                    p as TextFieldBuffer?,
                )
            }

            3 -> {
                return RecomposeScopeImpl.a(
                    first as RecomposeScopeImpl?,
                    index,
                    second as N_2?,
                    p as Composition?,
                )
            }

            else -> return null
        }
}
