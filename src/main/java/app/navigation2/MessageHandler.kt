package app.navigation2

import app.navigation.NavigationState
import app.navigation.Navigator

/**
 * Opens the screen named by [route] (a key of [routeKeys]) unless it is already shown. Null and
 * unknown routes do nothing.
 */
fun MessageHandler(route: String?, state: NavigationState, navigator: Navigator) {
    val key = route?.let { routeKeys[it] } ?: return
    if (state.currentKey != key) {
        navigator.navigate(key)
    }
}
