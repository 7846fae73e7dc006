/*
 * Calls one of several fixed operations on a stored target, chosen by an integer kind. invoke
 * casts the target and its single argument to the types that kind expects, then does one of three
 * things: forwards them to a static helper, writes into the target, or builds a string or
 * descriptor entries. Target and kind are set at construction, so an instance always takes the
 * same branch. A target or argument of the wrong type fails with ClassCastException at the cast.
 */
package app.compose.core

// Kinds once merged into ActionFunction that belong to libraries (Compose foundation and text,
// navigationevent, kotlinx-serialization). The app uses the real libraries; this copy stays out of
// the build (minified and internal names).

import android.content.Context
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.contextmenu.ContextMenuGestures_androidKt
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.PlatformFontVariationSettings_androidKt
import androidx.compose.ui.unit.Density
import app.di2.ProviderHolder
import app.history.NavigationInfoState
import app.log.domain.LogRepository
import app.log.ui.LogDetailViewModel
import app.logging.AppLogger
import app.navkey.serialization.NavEntryInfo
import app.state.LoadState
import com.gartavo.ealive.feature.log.api.navigation.LogDetailNavKey
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

class ActionFunctionLibraryCopies(val target: Any?, val kind: Int) : b4.c_2<Any?, Any?> {
    /**
     * Any kind above 20 or below 0 falls to the last branch and casts target to x4.q0, so an
     * unknown kind fails with a ClassCastException.
     */
    override operator fun invoke(p1: Any?): Any? {
        val value = p1
        // Kinds 0 to 2, 4 to 7, 13 and 14 have no branch of their own, so they also reach the else
        // branch.
        return when (kind) {
            // Kind 3 stores the argument into the target's loadState, and null is allowed. It
            // returns Unit, not the stored value.
            3 -> { (target as NavigationInfoState).loadState.value = value as LoadState?; Unit }

            // Kinds 8 to 12 and 17 only cast and forward, so each returns whatever its helper
            // returns.
            8 -> ContextMenuGestures_androidKt.a(target as ContextMenuState, value as Offset)

            9 -> LazyStaggeredGridIntervalContent.c(target as StaggeredGridItemSpan, value as Int)

            10 -> LazyStaggeredGridState.c(target as LazyStaggeredGridState, value as Float)

            11 -> SnapshotStateObserver.c(target as SnapshotStateObserver, value)

            12 -> PlatformFontVariationSettings_androidKt.a(target as Density, value as FontVariation.Setting)

            15 -> (target as j4.k_2).a(value as Int)

            // Kind 16 adds two elements to the scope. The first is "type" with the String
            // descriptor. The second is "value", whose name embeds b() of the target's a. Kind 16
            // then sets the scope's b.
            16 -> { val scope = value as v4.a_2; v4.a_2.a(scope, "type", String.serializer().descriptor); v4.a_2.a(scope, "value", E3.c_2.p("kotlinx.serialization.Polymorphic<${((target as kotlinx.serialization.c_2).a as kotlin.jvm.internal.i_2).b()}>", v4.h_2.k, emptyArray<SerialDescriptor>())); scope.b = P3.C.a; Unit }

            17 -> ReceiveContentNode.a(target as ReceiveContentNode, value as DragAndDropEvent)

            // Kind 18 formats entry i as "name: text" from f[i] and g[i].g(). For i = 2 it reads
            // f[2] and g[2]. An i outside either array throws.
            18 -> { val i = value as Int; val s = target as v4.g_2; "${s.f[i]}: ${s.g[i].g()}" }

            // Kind 19 replaces the scope's b with the target's annotations list.
            19 -> { (value as v4.a_2).b = (target as NavEntryInfo).annotations as List<Annotation>; Unit }

            // Kind 20 builds the same "name: text" form as kind 18, but the text comes from i(i)
            // rather than from an array.
            20 -> { val i = value as Int; val s = target as x4.d0_2; "${s.e[i]}: ${s.i(i).g()}" }

            else -> { val scope = value as v4.a_2; val pair = target as x4.q0; v4.a_2.a(scope, "first", pair.a.descriptor); v4.a_2.a(scope, "second", pair.b.descriptor); v4.a_2.a(scope, "third", pair.c.descriptor); Unit }

        }
    }
}
