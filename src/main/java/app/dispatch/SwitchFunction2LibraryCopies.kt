@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

// Kinds once merged into SwitchFunction2 that belong to libraries: the stdlib's CombinedContext
// plus step (an internal class) and the LazyList/LazyGrid/StaggeredGrid/SelectionRegistrar and
// text Saver lambdas of Compose (R8-synthetic statics such as SaversKt.l). The app uses the real
// libraries; this copy stays out of the build.

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

private fun switchFunction2LibraryKinds(id: Int, first: Any?, second: Any?): Any? = when (id) {
        3 -> {
            val acc = first as CoroutineContext
            val element = second as CoroutineContext.Element
            // Any element with the same key is removed first, so the new element replaces it
            // rather than appearing twice.
            val removed = acc.minusKey(element.key)
            if (removed === EmptyCoroutineContext) {
                element
            } else {
                // 拦截器始终放在最后
                val interceptor = removed[ContinuationInterceptor]
                // With no interceptor, the element is simply appended on the right.
                if (interceptor == null) {
                    CombinedContext(removed, element)
                } else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    // If the interceptor was the only other element, the result is just the
                    // element followed by the interceptor.
                    if (left === EmptyCoroutineContext) {
                        CombinedContext(element, interceptor)
                    } else {
                        CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }
        }
        // Branches 4 to 28 only cast the pair and forward it, and the first argument must always
        // be a SaverScope.
        4 -> LazyListState.c(first as SaverScope, second as LazyListState)
        5 -> LazyListState.Companion.c(first as SaverScope, second as LazyListState)
        6 -> LazyListState.Companion.a(first as SaverScope, second as LazyListState)
        7 -> LazyGridIntervalContent.e(first as LazyGridItemSpanScope, second as Int)
        8 -> LazyGridState.b(first as SaverScope, second as LazyGridState)
        9 -> LazyGridState.Companion.b(first as SaverScope, second as LazyGridState)
        10 -> LazyGridState.Companion.a(first as SaverScope, second as LazyGridState)
        11 -> LazyStaggeredGridState.a(first as SaverScope, second as LazyStaggeredGridState)
        12 -> SelectionRegistrarImpl.a(first as SaverScope, second as SelectionRegistrarImpl)
        13 -> SaversKt.l(first as SaverScope, second as AnnotatedString)
        14 -> SaversKt.p(first as SaverScope, second as TextDecoration)
        15 -> SaversKt.Q(first as SaverScope, second as TextGeometricTransform)
        16 -> SaversKt.J(first as SaverScope, second as TextIndent)
        17 -> SaversKt.g(first as SaverScope, second as FontWeight)
        18 -> SaversKt.A(first as SaverScope, second as LinkAnnotation.Url)
        19 -> SaversKt.B(first as SaverScope, second as BaselineShift)
        20 -> SaversKt.c(first as SaverScope, second as List<*>)
        21 -> SaversKt.E(first as SaverScope, second as TextRange)
        22 -> SaversKt.k(first as SaverScope, second as Shadow)
        23 -> SaversKt.b(first as SaverScope, second as TextUnit)
        24 -> SaversKt.j(first as SaverScope, second as Offset)
        25 -> SaversKt.O(first as SaverScope, second as LocaleList)
        26 -> SaversKt.a(first as SaverScope, second as androidx.compose.ui.text.intl.Locale)
        27 -> SaversKt.w(first as SaverScope, second as LineHeightStyle)
        28 -> SaversKt.u(first as SaverScope, second as AnnotatedString.Range<*>)
        else -> SaversKt.P(first as SaverScope, second as LinkAnnotation.Clickable)
}
