package navigation

import androidx.navigation3.runtime.NavKey
import app.navigation.NavigationState

/**
 * Moves between keys on the back stacks held by [state]. A top-level key switches tab; any other
 * key is pushed onto the current tab's stack.
 */
class Navigator(val state: NavigationState) {

    fun navigate(key: NavKey) {
        if (key in state.stacks.keys) {
            // Top-level keys are kept once each in the history of tabs; the root key resets it.
            val tabs = state.currentStack
            if (key == state.rootKey) tabs.clear() else tabs.remove(key)
            tabs.add(key)
        } else {
            state.stacks.getValue(state.topLevelRoute).add(key)
        }
    }

    /**
     * Pops the current tab's stack; at a tab's root it returns to the tab shown before.
     */
    fun goBack() {
        val stack = state.stacks.getValue(state.topLevelRoute)
        if (stack.size > 1) {
            stack.removeAt(stack.lastIndex)
        } else if (state.currentStack.size > 1) {
            state.currentStack.removeAt(state.currentStack.lastIndex)
        }
    }

    /**
     * Shows [key] in place of the current screen; if the screen below is already [key], that one
     * is shown again.
     */
    fun replace(key: NavKey) {
        val stack = state.stacks.getValue(state.topLevelRoute)
        if (stack.size > 1) stack.removeAt(stack.lastIndex)
        if (stack.last() != key) navigate(key)
    }

    /**
     * Trims the current tab's stack back to its root.
     */
    fun resetToRoot() {
        val stack = state.stacks.getValue(state.topLevelRoute)
        while (stack.size > 1) stack.removeAt(stack.lastIndex)
    }
}
