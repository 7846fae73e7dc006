package app.navigation.decorators

// Kinds once merged into DecoratorLambda that belong to libraries: Navigation 3's and lifecycle's
// entry decorators (view-model store, saveable state, lifecycle, movable content) and a
// coroutines semaphore permit release. The app uses the real libraries; this copy stays out of
// the build (R8 and internal names).

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore

/**
 * Shared three-argument function object; [kind] selects which body runs and
 * [payload] is the value that body captured.
 */
class DecoratorLambdaLibraryCopies(
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Entries in the when below are picked by kind; the KIND_ constants name the first six, and
     * every other value runs the permit-release body.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {

        // Provides a per-entry ViewModelStoreOwner to the entry content.
        // payload: ViewModelStore of the hosting owner
        KIND_VM_STORE -> {
            val entry = p1 as G0.j_2
            val composer = p2 as Composer
            var changed = p3 as Int
            // Compose change flags: bits 1-2 describe the entry, 0 means unknown, so it is
            // compared here and marked 4 (changed) or 2 (unchanged).
            if ((changed and 6) == 0) {
                changed = changed or (if (composer.changed(entry)) 4 else 2)
            }
            // The body runs unless the entry is known unchanged and bit 0 does not force
            // recomposition; otherwise skipToGroupEnd keeps the previous output.
            if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                // Trace events are emitted only while a trace is recording, and each start is
                // paired with the end below.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1481256515, changed, -1,
                        "androidx.lifecycle.viewmodel.navigation3.ViewModelStoreNavEntryDecorator.<init>.<anonymous> (ViewModelStoreNavEntryDecorator.kt:99)",
                    )
                }
                val storesViewModel = J4.d_2.c(payload as ViewModelStore)
                val key = entry.b
                val stores = storesViewModel.stores
                // Keyed by the entry key, so the same entry gets the same store across
                // recompositions until the key is removed from the map.
                val viewModelStore = stores.getOrPut(key) { ViewModelStore() } as ViewModelStore
                val registryOwner = composer.consume(S0.a_2.a) as R0.g_2
                var storeOwner = composer.rememberedValue()
                // The owner is created on first composition and reused from the slot table
                // afterwards.
                if (storeOwner === Composer.Empty) {
                    storeOwner = EntryStoreOwner(registryOwner, viewModelStore)
                    composer.updateRememberedValue(storeOwner)
                }
                // Content inside sees the per-entry owner rather than the host's.
                CompositionLocalProvider(
                    C0.b_2.a.provides(storeOwner as EntryStoreOwner),
                    rememberComposableLambda(1108866301, true, EntryContentLambda(entry, 0), composer, 54),
                    composer,
                    ProvidedValue.`$stable` or 0x30,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Wraps the entry content in the saveable state of its key.
        // payload: SaveableStateHolder
        KIND_SAVEABLE -> {
            val entry = p1 as G0.j_2
            val composer = p2 as Composer
            var changed = p3 as Int
            if ((changed and 6) == 0) {
                changed = changed or (if (composer.changed(entry)) 4 else 2)
            }
            if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1320822745, changed, -1,
                        "androidx.navigation3.runtime.SaveableStateHolderNavEntryDecorator.<init>.<anonymous> (SaveableStateHolderNavEntryDecorator.kt:56)",
                    )
                }
                // The key identifies the saved-state bucket, so two entries with equal keys share
                // restored state.
                val key = entry.b
                val content = rememberComposableLambda(121262920, true, EntryContentLambda(entry, 1), composer, 54)
                (payload as SaveableStateHolder).SaveableStateProvider(key, content, composer, 48)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Caps the entry lifecycle at RESUMED while it is on the back stack, CREATED otherwise.
        // payload: State<List<*>> holding the back stack
        KIND_LIFECYCLE -> {
            val entry = p1 as G0.j_2
            val composer = p2 as Composer
            var changed = p3 as Int
            if ((changed and 6) == 0) {
                changed = changed or (if (composer.changed(entry)) 4 else 2)
            }
            if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1077673004, changed, -1,
                        "androidx.navigation3.scene.rememberBackStackAwareLifecycleNavEntryDecorator.<anonymous> (BackStackAwareLifecycleNavEntryDecorator.kt:43)",
                    )
                }
                val backStack = (payload as State<*>).value as List<*>
                // True only when the change flags say the entry changed, which forces the matcher
                // to be rebuilt.
                val entryChanged = (changed and 0xe) == 4
                var matcher = composer.rememberedValue()
                // The matcher is rebuilt when the entry changes or on first composition, and
                // reused otherwise.
                if (entryChanged || matcher === Composer.Empty) {
                    matcher = G0.m(entry, 1)
                    composer.updateRememberedValue(matcher)
                }
                val matchesEntry = matcher as (Any?) -> Boolean
                // An empty back stack yields CREATED, so the entry is never resumed while absent.
                val maxState = if (backStack.any { matchesEntry(it) }) {
                    Lifecycle.State.RESUMED
                } else {
                    Lifecycle.State.CREATED
                }
                val lifecycleOwner = E3.b_2.H(maxState, composer)
                CompositionLocalProvider(
                    z0.j_2.a.provides(lifecycleOwner),
                    rememberComposableLambda(-1713684244, true, EntryContentLambda(entry, 2), composer, 54),
                    composer,
                    ProvidedValue.`$stable` or 0x30,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Renders the entry through movable content kept per key, unless the current scene renders it.
        // payload: SnapshotStateMap of key to movable content
        KIND_MOVABLE -> {
            val entry = p1 as G0.j_2
            val composer = p2 as Composer
            var changed = p3 as Int
            if ((changed and 6) == 0) {
                changed = changed or (if (composer.changed(entry)) 4 else 2)
            }
            if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1714993007, changed, -1,
                        "androidx.navigation3.scene.SceneSetupNavEntryDecorator.<init>.<anonymous> (SceneSetupNavEntryDecorator.kt:50)",
                    )
                }
                val key = entry.b
                // Keys in the consumed set are rendered by the current scene; composing them here
                // too would place the same content twice.
                if (!(composer.consume(I0.g_2.a) as Set<*>).contains(key)) {
                    // The two branches use different replace-group keys so the slot table never
                    // confuses one branch's contents with the other's.
                    composer.startReplaceGroup(1574916499)
                    // Keying the movable group by the entry key lets the content keep its state
                    // when entries reorder.
                    composer.startMovableGroup(1159182959, key)
                    var content = composer.rememberedValue()
                    if (content === Composer.Empty) {
                        val movableContentByKey = payload as SnapshotStateMap<Any?, Any?>
                        // getOrPut keeps one movable content per key in the shared map, so every
                        // call site for a key reuses the same instance.
                        content = movableContentByKey.getOrPut(key) {
                            movableContentOf(I0.b_2.a as Function3<Any?, Composer, Int, Unit>)
                        }
                        composer.updateRememberedValue(content)
                    }
                    (content as Function3<Any?, Any?, Any?, Any?>).invoke(
                        rememberComposableLambda(-804085656, true, EntryContentLambda(entry, 3), composer, 54),
                        composer,
                        54,
                    )
                    composer.endMovableGroup()
                } else {
                    composer.startReplaceGroup(1572214353)
                }
                // This closes whichever replace group was opened in either branch.
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Releases the captured permit holder on cancellation.
        else -> {
            (payload as u4.h_2).c()
            // Any kind outside the named constants lands here.
            Unit
        }
    }

    companion object {
        const val KIND_VM_STORE = 0
        const val KIND_SAVEABLE = 1
        const val KIND_LIFECYCLE = 2
        const val KIND_MOVABLE = 3
        const val KIND_REPLY = 4
        const val KIND_CANCELLATION_HANDLER = 5
    }
}
