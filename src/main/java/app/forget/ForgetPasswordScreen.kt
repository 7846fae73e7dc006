package app.forget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.designsystem.component.LoadingIndicator
import app.login.AuthScaffold
import app.login.ForgetPasswordViewModel
import app.login.ForgetScreenContent
import app.login.StateCollector
import state.collectState

/**
 * Reset-password page: phone, new password and SMS code. [onResetSuccess] runs once the server
 * reset the password; "返回登录" calls [onNavigateToLogin].
 */
@Composable
fun ForgetPasswordScreen(
    viewModel: ForgetPasswordViewModel,
    onNavigateToLogin: () -> Unit,
    onResetSuccess: () -> Unit,
) {
    val mobile = rememberSaveable { mutableStateOf("") }
    val password = rememberSaveable { mutableStateOf("") }
    val code = rememberSaveable { mutableStateOf("") }
    val uiState = viewModel.uiState.collectState()

    LaunchedEffect(viewModel) { StateCollector.collect(viewModel, onResetSuccess) }

    Box(modifier = Modifier.fillMaxSize()) {
        AuthScaffold {
            ForgetScreenContent(viewModel, mobile, password, code, uiState, onNavigateToLogin)
        }
        LoadingIndicator(uiState.value.loading)
    }
}
