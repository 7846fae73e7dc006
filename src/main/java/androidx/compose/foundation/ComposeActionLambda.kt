package androidx.compose.foundation

import O3.F_2

import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.`LazyListState$prefetchScope$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt
import androidx.compose.runtime.Composition
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.ui.layout.Placeable
import androidx.lifecycle.V_2

import b4.c_2

import feature.talent.components.ColorValue

import talent.ui.TalentEditUiState
import talent.ui.LoadRestIntervalJob
import talent.ui.TalentViewModel2

import r.N_2

// Shared lambda body; kind selects which captured call runs.
class ComposeActionLambda(
    val index: Int,
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : c_2 {
    /**
     * This constructor fixes kind 2, so first must be a String and second a List of strings. The
     * casts happen only in invoke, so a wrong type fails there with a ClassCastException, not
     * here.
     */
    constructor(index: Int, first: String?, second: List<*>?) : this(index, 2, first, second)

    override fun invoke(p: Any?): Any? {
        // Any kind other than 0 to 4 falls through to the last branch.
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

            4 -> {
                // These casts are to non-null types, so a null argument or capture throws here
                // before anything changes.
                val newText = p as String
                val items = first as List<String>
                val idx = index
                val onChange = second as c_2
                // A newline splits the edited entry into two entries.
                if (j4.o_2.k0(newText, '\n')) {
                    // parts[0] replaces the edited entry and parts[1], if present, becomes a new
                    // entry right after it. A missing second part gives an empty entry, so this
                    // path always adds exactly one entry.
                    val parts = j4.o_2.E0(newText, arrayOf("\n"), 2)
                    val newItems = P3.t.K0(items)
                    newItems[idx] = parts[0]
                    newItems.add(idx + 1, if (1 < parts.size) parts[1] else "")
                    onChange.invoke(newItems)
                } else {
                    val newItems = P3.t.K0(items)
                    newItems[idx] = newText
                    onChange.invoke(newItems)
                }
                return F_2.a
            }

            else -> {
                // The state is replaced first, then the job is started, then the second capture is
                // invoked. The job gets index and the segment's red, green and blue values.
                val segment = p as ColorValue
                val vm = first as TalentViewModel2
                // Sets the second value to true and clears the first and third; the mask keeps the rest.
                vm.state.k(
                    null,
                    TalentEditUiState.copy(
                        vm.state.getValue() as TalentEditUiState?,
                        null,
                        true,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0,
                        null,
                        null,
                        1016,
                    ),
                )
                m4.x_2.v(
                    V_2.g(vm),
                    null, null,
                    LoadRestIntervalJob(vm, index, segment.red, segment.green, segment.blue, null),
                    3,
                )
                (second as b4.a_2).invoke()
                return F_2.a
            }
        }
    }
}
