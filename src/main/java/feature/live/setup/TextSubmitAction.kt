/*
 * Handles a submitted text entry for LiveSetupViewModel. The string is appended to one of two
 * lists by assigning a full copy of uiState, and then the input text is cleared and the visibility
 * flag set to false.
 */
package feature.live.setup

import androidx.compose.runtime.MutableState

class TextSubmitAction(
    private val owner: LiveSetupViewModel,
    private val inputState: MutableState<String>,
    private val visibleState: MutableState<Boolean>,
    private val kind: Int
) : (Any?) -> Any? {
    // kind 0 appends to the ignored nickname list, any other kind to the nickname suffix list
    override fun invoke(text: Any?): Any? = when (kind) {
        0 -> {
            val value = text as String
            with(owner) {
                uiState.value = (
                    with(uiState.value) {
                        // plus builds a new list, and assigning a new copy to uiState.value is
                        // what lets observers see the change; empty and duplicate strings are
                        // appended unchanged.
                        copy(ignoreNicknameList = ignoreNicknameList.plus(value))
                    }
                )
                // The field is reset only after the state update, in the same order in both
                // branches.
                inputState.value = ""
                visibleState.value = false
            }
            Unit
        }

        else -> {
            val value = text as String
            with(owner) {
                uiState.value = (
                    with(uiState.value) {
                        copy(nicknameSuffixList = nicknameSuffixList.plus(value))
                    }
                )
                inputState.value = ""
                visibleState.value = false
            }
            Unit
        }
    }
}
