/*
 * Builds the login page. It holds the form's field state, collects the view model's UI state and
 * one-shot events, and stacks a loading overlay on the form. The agreement dialog is drawn outside
 * the Box. The form receives every state holder, while this screen reads only the dialog's three
 * holders and the loading flag.
 */
package app.login.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.designsystem.component.LoadingIndicator
import app.login.AuthScaffold
import app.login.LoginEventCollector
import app.login.LoginViewModel
import app.login.LoginScreen as LoginForm
import dialog.VaultAlertDialog
import state.collectState

/**
 * Login page: account and password, the agreement line, and links to register and to reset the
 * password. [onLoginSuccess] runs once the token and user are stored.
 */
@Composable
fun LoginScreen(
    viewModel: LoginViewModel,
    onLoginSuccess: () -> Unit,
    onNavigateToRegister: () -> Unit,
    onNavigateToForget: () -> Unit,
) {
    val context = LocalContext.current
    // Username, password and the agreement checkbox use rememberSaveable and survive recreation.
    // The dialog's visibility, title and text use plain remember and reset.
    val username = rememberSaveable { mutableStateOf("") }
    val password = rememberSaveable { mutableStateOf("") }
    val agreed = rememberSaveable { mutableStateOf(false) }
    val agreementVisible = remember { mutableStateOf(false) }
    val agreementTitle = remember { mutableStateOf("") }
    val agreementText = remember { mutableStateOf("") }
    val uiState = viewModel.uiState.collectState()

    // Keyed on the view model, so the collector starts once per view model and is cancelled when
    // the screen leaves composition.
    LaunchedEffect(viewModel) { LoginEventCollector(viewModel, onLoginSuccess).collect() }

    Box(modifier = Modifier.fillMaxSize()) {
        AuthScaffold {
            LoginForm(
                context, username, password, onNavigateToForget, uiState, agreed,
                agreementVisible, agreementTitle, agreementText, viewModel, onNavigateToRegister,
            )
        }
        // Drawn after the scaffold inside the Box, so it sits on top of the form while loading is
        // true.
        LoadingIndicator(uiState.value.loading)
    }
    // Dismissing only hides the dialog. The title and text keep their last values until a link
    // fills them again.
    VaultAlertDialog(
        show = agreementVisible.value,
        title = agreementTitle.value,
        message = agreementText.value,
        onDismiss = { agreementVisible.value = false },
    )
}
