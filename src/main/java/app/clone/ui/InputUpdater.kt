/*
 * Writes each string passed to this one-argument callback into textState and resets resetState,
 * with kind choosing the reset value and whether the text is stored whole or split into lines.
 */
package app.clone.ui

import androidx.compose.runtime.MutableState

/**
 * Every kind stores the text in textState. The cast throws if the input is not a String.
 */
class InputUpdater(val textState: MutableState<Any?>, val resetState: MutableState<Any?>, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val input = p1 as String
        when (kind) {
            0 -> {
                textState.value = input
                resetState.value = false
            }
            1 -> {
                textState.value = input
                resetState.value = null
            }
            2 -> {
                textState.value = input
                resetState.value = false
            }
            else -> {
                // Example: "a\n\n b\n" splits into "a", "", " b", "" and keeps "a" and " b"; input
                // with only blank lines stores a single empty string.
                val parts = input.split("\n").filter { it.isNotBlank() }
                textState.value = if (parts.isEmpty()) listOf("") else parts
                resetState.value = false
            }
        }
        return Unit
    }
}
