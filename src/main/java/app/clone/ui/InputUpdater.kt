package app.clone.ui

import androidx.compose.runtime.MutableState

/**
 * Every kind stores the text in v0. The cast throws if the input is not a String.
 */
class InputUpdater(val v0: MutableState<Any?>, val v1: MutableState<Any?>, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val input = p1 as String
        when (kind) {
            0 -> {
                v0.value = input
                v1.value = false
            }
            1 -> {
                v0.value = input
                v1.value = null
            }
            2 -> {
                v0.value = input
                v1.value = false
            }
            else -> {
                val parts = input.split("\n").filter { it.isNotBlank() }
                // Blank lines are dropped. If none remain, a single empty entry keeps the list
                // non-empty, so "\n\n" stores listOf("").
                v0.value = if (parts.isEmpty()) listOf("") else parts
                v1.value = false
            }
        }
        return Unit
    }
}
