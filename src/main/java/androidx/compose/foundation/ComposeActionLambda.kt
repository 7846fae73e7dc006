package androidx.compose.foundation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import feature.talent.components.ColorValue

import talent.ui.TalentEditUiState
import talent.ui.LoadRestIntervalJob
import talent.ui.TalentViewModel2

// Shared lambda body; kind selects which captured call runs.
class ComposeActionLambda(
    val index: Int,
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    /**
     * This constructor fixes kind 2, so first must be a String and second a List of strings. The
     * casts happen only in invoke, so a wrong type fails there with a ClassCastException, not
     * here.
     */
    constructor(index: Int, first: String?, second: List<*>?) : this(index, 2, first, second)

    override fun invoke(p: Any?): Any? {
        // Any kind other than 4 falls through to the last branch (kinds 0 to 3 were library lambdas).
        when (kind) {
            4 -> {
                // These casts are to non-null types, so a null argument or capture throws here
                // before anything changes.
                val newText = p as String
                val items = first as List<String>
                val idx = index
                val onChange = second as (Any?) -> Any?
                // A newline splits the edited entry into two entries.
                if (newText.contains('\n')) {
                    // parts[0] replaces the edited entry and parts[1], if present, becomes a new
                    // entry right after it. A missing second part gives an empty entry, so this
                    // path always adds exactly one entry.
                    val parts = newText.split("\n", limit = 2)
                    val newItems = items.toMutableList()
                    newItems[idx] = parts[0]
                    newItems.add(idx + 1, if (1 < parts.size) parts[1] else "")
                    onChange.invoke(newItems)
                } else {
                    val newItems = items.toMutableList()
                    newItems[idx] = newText
                    onChange.invoke(newItems)
                }
                return Unit
            }

            else -> {
                // The state is replaced first, then the job is started, then the second capture is
                // invoked. The job gets index and the chosen line step, min and max delay.
                val restInterval = p as ColorValue
                val vm = first as TalentViewModel2
                // Sets the second value to true and clears the first and third; the mask keeps the rest.
                vm.state.value = vm.state.value.copy(message = null, loading = true, error = null)
                vm.viewModelScope.launch {
                    LoadRestIntervalJob(vm, index, restInterval.first, restInterval.second, restInterval.third)(this)
                }
                (second as () -> Unit).invoke()
                return Unit
            }
        }
    }
}
