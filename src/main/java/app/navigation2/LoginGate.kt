package app.navigation2

import app.navigation.Navigator
import com.gartavo.ealive.feature.auth.api.navigation.LoginNavKey

/**
 * Shows the login screen while there is no token.
 */
fun loginGate(loggedIn: String, navigator: Navigator) {
    if (loggedIn.isEmpty() && navigator.state.currentKey != LoginNavKey) {
        navigator.navigate(LoginNavKey)
    }
}
