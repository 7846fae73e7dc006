/*
 * Acts as a state-update function: it returns a copy of a LiveConfigUiState with one interval
 * replaced by value parsed as an Int. Selectors 0 to 3 pick an interval; every other selector
 * edits foilInterval. Text that is not an integer, such as "abc", keeps the old value.
 */
package feature.live.setup

import kotlin.Function1 as ComposeFunction1

class StateUpdater(
    @JvmField val value: String,
    @JvmField val selector: Int
) : ComposeFunction1<Any?, Any?> {
    override operator fun invoke(state: Any?): Any? {
        // Any state that is not a LiveConfigUiState makes this cast throw ClassCastException.
        val current = state as LiveConfigUiState
        return when (selector) {
            0 -> current.copy(tellTimeInterval = value.toIntOrNull() ?: current.tellTimeInterval)
            1 -> current.copy(replyInterval = value.toIntOrNull() ?: current.replyInterval)
            2 -> current.copy(guideInterval = value.toIntOrNull() ?: current.guideInterval)
            3 -> current.copy(greetInterval = value.toIntOrNull() ?: current.greetInterval)
            else -> current.copy(foilInterval = value.toIntOrNull() ?: current.foilInterval)
        }
    }
}
