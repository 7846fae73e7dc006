/*
 * Stores a value passed to a callback into one shared MutableState, with kind choosing how v is
 * cast or transformed first. Most kinds assign v directly as a String, Boolean, Int or List. Kind
 * 16 appends picked URIs and kind 22 removes one entry by index, and both assign a new list. The
 * focus kinds, and any kind outside 0 to 28, store FocusState.isFocused.
 */
package app.login

import androidx.compose.runtime.MutableState

class StateSetterCallback(val kind: Int, val state: MutableState<Any?>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any?) {
        when (kind) {
            0 -> state.value = v as String
            1 -> state.value = v as String
            2 -> state.value = v as String
            3 -> state.value = v as String
            4 -> state.value = v as String
            5 -> state.value = v as Boolean
            6 -> state.value = v as String
            7 -> state.value = v as String
            8 -> state.value = v as String
            9 -> state.value = v as Boolean
            10 -> state.value = v as String
            11 -> state.value = v as Boolean
            12 -> state.value = v as Boolean
            13 -> state.value = v as String
            14 -> state.value = v as String
            15 -> state.value = v as String
            16 -> {
                val picked = v as List<android.net.Uri>
                // The list holds at most nine entries; extra ones are dropped
                val maxSlots = 9 - (state.value as List<*>).size
                // The + operator builds a new list, so the state gets a new value instead of an
                // in-place change.
                if (maxSlots > 0 && !picked.isEmpty()) state.value = (state.value as List<*>) + picked.take(maxSlots)
            }
            17 -> state.value = v as List<android.net.Uri>
            18 -> state.value = v as String
            19 -> state.value = v as String
            20 -> state.value = v as Int
            21 -> state.value = v as String
            22 -> {
                val idx = v as Int
                // The entry is removed from a copy that is then reassigned; an index outside the
                // list throws IndexOutOfBoundsException.
                state.value = (state.value as List<*>).toMutableList().also { it.removeAt(idx) }
            }
            23 -> state.value = v as Int
            24 -> state.value = v as String
            25 -> state.value = v as String
            // Only isFocused is kept, so the state ends up holding a Boolean.
            26 -> state.value = (v as androidx.compose.ui.focus.FocusState).isFocused
            27 -> state.value = (v as androidx.compose.ui.focus.FocusState).isFocused
            28 -> state.value = (v as androidx.compose.ui.focus.FocusState).isFocused
            else -> state.value = (v as androidx.compose.ui.focus.FocusState).isFocused
        }
    }
}
