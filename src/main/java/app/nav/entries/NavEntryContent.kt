/*
 * Holds composable entry contents for navigation. NavEntryContent shows the login screen with a
 * Hilt view model, the caller's clickAction and two remembered NavigationAction callbacks.
 * NavEntryContent1 forwards the navigator and clickAction to HomeScreen. InputHintBoxClass wraps a
 * text field's inner content and overlays hint text while the bound state is empty. The typed key
 * parameters are only used to match entries; they are not read.
 */
package app.nav.entries

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.login.LoginViewModel
import app.login.ui.LoginScreen
import app.navigation.Navigator
import com.gartavo.ealive.feature.auth.api.navigation.LoginNavKey
import com.gartavo.ealive.feature.home.api.navigation.HomeTabNavKey
import ui.home.HomeScreen

class NavEntryContent(val navigator: Navigator, val clickAction: () -> Unit) {

    @Composable
    operator fun invoke(
        key: LoginNavKey
    ) {
        val loginViewModel = hiltViewModel<LoginViewModel>()
        // Both callbacks are keyed on navigator, so LoginScreen keeps the same objects across
        // recompositions until the navigator instance changes.
        val backCallback = remember(navigator) { NavigationAction(navigator, 0) }
        val nextCallback = remember(navigator) { NavigationAction(navigator, 1) }
        LoginScreen(
            loginViewModel, clickAction, backCallback, nextCallback,
        )
    }

}

class NavEntryContent1(
    val navigator: Navigator,
    val clickAction: () -> Unit
) {
    @Composable
    operator fun invoke(
        key: HomeTabNavKey
    ) {
        // The third argument is always passed as the literal true.
        HomeScreen(this.navigator, this.clickAction, true)
    }
}

/*Box扩展类使代表输入框的Box支持Hint*/
class InputHintBoxClass(private val input: MutableState<String>, private val content: String) {

    /**
     * Its signature matches a text field decoration box, which receives the inner text field as a
     * composable lambda to place.
     */
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(
            Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // This reads the MutableState, so the hint shows or hides again whenever the text
            // becomes or stops being empty.
            if (input.value.isEmpty()) {
                // The hint uses the onSurfaceVariant colour at half opacity (alpha 0.5).
                Text(
                    text = content,
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(0.5f)
                )
            }
            // In a Box, later children draw on top, so the real text field sits above the hint,
            // and both are aligned TopStart.
            innerTextField()
        }
    }

}
