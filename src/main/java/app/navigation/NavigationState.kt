package app.navigation

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

/**
 * The app's back stacks: [stacks] holds one stack per top-level key (tab), each starting with that
 * key; [currentStack] holds the tabs in the order they were last shown, starting with [rootKey],
 * and its last key is the tab on screen.
 */
class NavigationState(
    val rootKey: NavKey,
    val currentStack: NavBackStack<NavKey>,
    val stacks: Map<NavKey, NavBackStack<NavKey>>
) {
    val topLevelRoute: NavKey
        get() = currentStack.lastOrNull() ?: rootKey

    /**
     * The key on screen: the top of the current tab's stack.
     */
    val currentKey: NavKey
        get() = stacks[topLevelRoute]?.lastOrNull() ?: topLevelRoute

    fun currentKey(): NavKey = currentKey

    /**
     * Set by the first back press on the home tab; a second press while set leaves the app.
     */
    var exitArmed: Boolean = false
}
