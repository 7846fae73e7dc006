/*
 * Builds the registration screen from form state held here and hands that state to
 * RegisterScreenContent inside AuthScaffold. A loading overlay sits on top of the form, and an
 * agreement dialog sits beside it. The view model drives the rest in two ways: its state supplies
 * the loading flag, and its event flow triggers onRegisterSuccess when RegisterSucceeded arrives.
 */
package app.register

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
import app.login.AuthViewModel
import app.login.RegisterScreenContent
import app.login.RegisterSucceeded
import dialog.VaultAlertDialog
import state.collectState

/**
 * Register page: phone, password, SMS code and the agreement line. [onRegisterSuccess] runs once
 * the server accepted the account; the link under the button calls [onNavigateToLogin].
 */
@Composable
fun RegisterScreen(
    viewModel: AuthViewModel,
    onNavigateToLogin: () -> Unit,
    onRegisterSuccess: () -> Unit,
) {
    val context = LocalContext.current
    // The four form inputs use rememberSaveable, so they survive configuration changes. The three
    // dialog values below use plain remember, so they start closed and empty again.
    val phone = rememberSaveable { mutableStateOf("") }
    val password = rememberSaveable { mutableStateOf("") }
    val code = rememberSaveable { mutableStateOf("") }
    val agreed = rememberSaveable { mutableStateOf(false) }
    val agreementVisible = remember { mutableStateOf(false) }
    val privacyShown = remember { mutableStateOf(false) }
    val agreementText = remember { mutableStateOf<String?>(null) }
    val uiState = viewModel.stateView.collectState()

    // Keyed on the view model, so collection restarts only if the view model changes. Any event
    // other than RegisterSucceeded is ignored.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { if (it == RegisterSucceeded) onRegisterSuccess() }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        AuthScaffold {
            RegisterScreenContent(
                context, viewModel, phone, password, code, uiState, agreed,
                agreementVisible, privacyShown, agreementText, onNavigateToLogin,
            )
        }
        // Drawn after the scaffold inside the same Box, so the indicator covers the form while
        // loading.
        LoadingIndicator(uiState.value.loading)
    }
    // The title follows privacyShown. A null agreementText shows an empty message instead of
    // failing.
    VaultAlertDialog(
        show = agreementVisible.value,
        title = if (privacyShown.value) "隐私政策" else "用户服务协议",
        message = agreementText.value ?: "",
        onDismiss = { agreementVisible.value = false },
    )
}
