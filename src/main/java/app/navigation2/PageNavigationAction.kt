package app.navigation2

import app.navigation.Navigator
import com.gartavo.ealive.feature.developer.api.navigation.DeveloperConsoleNavKey
import com.gartavo.ealive.feature.pages.api.navigation.ComputingPowerNavKey

/**
 * Kind 0 opens the developer console, any other kind the computing-power page.
 */
class PageNavigationAction(
    private val navigator: Navigator,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> navigator.navigate(DeveloperConsoleNavKey)
            else -> navigator.navigate(ComputingPowerNavKey)
        }
    }
}
