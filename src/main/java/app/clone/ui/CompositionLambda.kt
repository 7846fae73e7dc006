/*
 * Packs many unrelated one-argument callbacks into one class. Each instance holds up to three
 * captured values and a fixed case number, and invoke picks the body by that number, casts the
 * captures and the argument to the types that body needs, and runs it. Most bodies pass their
 * captures straight to a library or app function and return its result, while the list cases add
 * items to a lazy list or grid scope and return Unit. A capture or argument of the wrong type
 * fails with a ClassCastException at the cast, so whoever creates an instance must pair caseId
 * with matching captures.
 */
package app.clone.ui

import android.content.Context
import androidx.compose.foundation.BasicTooltipKt
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.livedata.LiveDataAdapterKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.log.ui.LogListItemLambda
import app.log.ui.LogViewModel
import app.state.CloneVoicesSuccess
import app.voice.VoiceCharacter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import talent.ui.VoiceSettingItems

/**
 * Single-argument lambda shared by several call sites; [caseId] selects which body runs
 * and the captures hold that body's captured values.
 */
class CompositionLambda(
    val capture0: Any?,
    val capture1: Any?,
    val capture2: Any?,
    val caseId: Int,
) : (Any?) -> Any? {

    /**
     * Builds the grid case (11) with the two states stored swapped: d goes to capture2 and c to
     * capture1. Case 11 reads them back with the same swap, so VoiceSettingItems still receives
     * list, d, c in this constructor's order.
     */
    constructor(list: List<*>, d: MutableState<*>, c: MutableState<*>) : this(
        list,
        c,
        d,
        11
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // caseId is fixed at construction, so an instance always runs the same branch; ids outside
        // 0 to 11, negatives included, fall through to the lifecycle branch at the end.
        when (caseId) {
            0 -> {
                val text = p as String
                val char = capture1 as VoiceCharacter
                val viewModel = capture0 as VoiceCloneViewModel2

                // launch returns at once, so the state below is cleared before the clone update
                // has run or finished, and nothing here sets it again if that update fails.
                viewModel.viewModelScope.launch {
                    UpdateCloneRoutine(viewModel, char.id, text)
                }
                val topMini = capture2 as MutableState<Any?>
                topMini.value = null
                return Unit
            }

            1 -> {
                val currentEventState = capture0 as L0.f_2
                val newEventHandler = capture1 as L0.a_2

                // Only one handler may be registered per state.
                require(currentEventState.e == null) {
                    "NavigationEventState '$currentEventState' is already registered with a NavigationEventHandler '$newEventHandler'."
                }

                // The handler is assigned only after the require above has passed, so a second
                // registration throws IllegalArgumentException and the first handler stays in
                // place.
                currentEventState.e = newEventHandler
                K0.c_2.a(capture2 as K0.c_2, newEventHandler)

                return L0.e_2(newEventHandler, currentEventState, 0)
            }

            2 -> {
                val semanticsReceiver = p as SemanticsPropertyReceiver
                val actionLabel = capture0 as String
                val coroutineScope = capture1 as CoroutineScope
                val tooltipState = capture2 as BasicTooltipState
                return BasicTooltipKt.c(actionLabel, coroutineScope, tooltipState, semanticsReceiver)
            }

            3 -> {
                val placementScope = p as Placeable.PlacementScope
                val delegate = capture0 as List<Any?>
                // Cases 3 and 4 store their captures in different orders: here the list is
                // capture0 and the measure context capture1, while case 4 keeps the context in
                // capture0 and the list in capture1.
                return LazyStaggeredGridMeasureKt.c(
                    delegate,
                    capture1 as LazyStaggeredGridMeasureContext,
                    capture2 as LazyLayoutMeasureScope,
                    placementScope
                )
            }

            4 -> {
                val clScope = capture2 as LazyLayoutMeasureScope
                val placementScope = p as Placeable.PlacementScope
                return LazyStaggeredGridMeasureKt.a(
                    capture0 as LazyStaggeredGridMeasureContext,
                    capture1 as ArrayList<Any?>,
                    clScope,
                    placementScope
                )
            }

            5 -> {
                val offset = p as Offset
                val selectionState = capture1 as TextFieldSelectionState
                val customOffset = capture0 as Function0<*>
                val selectionClip = capture2 as Function0<*>
                return TextFieldSelectionState.k(customOffset, selectionState, selectionClip, offset)
            }

            6 -> {
                val endRef = capture2 as kotlin.jvm.internal.I
                val offset = p as Offset
                return TextFieldSelectionState.a(
                    capture0 as kotlin.jvm.internal.I,
                    capture1 as TextFieldSelectionState,
                    endRef,
                    offset
                )
            }

            7 -> {
                val scope = p as TextContextMenuBuilderScope
                return TextFieldSelectionState_androidKt.b(
                    capture0 as TextFieldSelectionState,
                    capture1 as CoroutineScope,
                    capture2 as Context,
                    scope
                )
            }

            8 -> {
                val scope = p as DisposableEffectScope
                val liveData = capture0 as LiveData<*>
                val owner = capture1 as LifecycleOwner
                val stateDataFromState = capture2 as MutableState<*>
                // The argument is a DisposableEffectScope, so this body runs as a DisposableEffect
                // block and returns whatever the adapter builds for that effect.
                return LiveDataAdapterKt.a(liveData, owner, stateDataFromState, scope)
            }

            9 -> {
                val scope = p as LazyListScope
                val clones = (capture0 as CloneVoicesSuccess).clones as List<*>
                // Adds one item per clone with no keys; the content-type lambda uses tag 1 and the
                // item lambda variant 0, and both read the same list, so index i maps to
                // clones[i]. An empty list adds no items.
                scope.items(
                    clones.size,
                    null,
                    ListContentTypeLambda(clones, 1),
                    ComposableLambdaKt.composableLambdaInstance(
                        -632812321,
                        true,
                        LogListItemLambda(clones, capture1 as Function1<*, *>, capture2 as LogViewModel, 0)
                    )
                )
                return Unit
            }

            10 -> {
                val scope = p as LazyListScope
                val logMessages = capture0 as List<*>
                // Follows the same pattern as case 9 for log messages, with content-type tag 3 and
                // item variant 1; here the second capture is a MutableState, not the view model.
                scope.items(
                    logMessages.size,
                    null,
                    ListContentTypeLambda(logMessages, 3),
                    ComposableLambdaKt.composableLambdaInstance(
                        -1091073711,
                        true,
                        LogListItemLambda(logMessages, capture1 as Function1<*, *>, capture2 as MutableState<*>, 1)
                    )
                )
                return Unit
            }

            11 -> {
                val scope = p as LazyGridScope
                val values = capture0 as List<*>
                val onGlobalSettingsChanged = capture1 as MutableState<*>
                val onVoiceOptionsToggled = capture2 as MutableState<*>
                // Only the count and the item content are set, so grid items get no keys or
                // content types.
                scope.items(
                    values.size,
                    itemContent = ComposableLambdaKt.composableLambdaInstance(
                        875719480,
                        true,
                        VoiceSettingItems(values, onVoiceOptionsToggled, onGlobalSettingsChanged)
                    )
                )
                return Unit
            }

            else -> {
                val observer = kotlin.jvm.internal.J_2()
                val handler = z0.f_2(capture1 as z0.i_2, observer, capture2 as Function1<*, *>)
                val owner = capture0 as LifecycleOwner
                // The handler is added to the owner's lifecycle before this branch returns, and
                // the returned object is built from the same owner, handler and observer.
                owner.lifecycle.addObserver(handler)
                return z0.g_2(owner, handler, observer, 0)
            }
        }
    }
}
