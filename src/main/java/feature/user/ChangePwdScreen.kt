package feature.user

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.designsystem.component.LoadingIndicator
import app.designsystem.component.PrimaryButton
import state.collectState

/**
 * "修改密码": old, new and repeated password. After the server accepted the change the session is
 * logged out ([LogoutAction]) and [onChangePwdSuccess] runs.
 */
@Composable
fun ChangePwdScreen(onChangePwdSuccess: () -> Unit, viewModel: ChangePwdViewModel = hiltViewModel()) {
    val uiState = viewModel.uiState.collectState()
    val oldPassword = rememberSaveable { mutableStateOf("") }
    val newPassword = rememberSaveable { mutableStateOf("") }
    val reNewPassword = rememberSaveable { mutableStateOf("") }

    LaunchedEffect(uiState.value.successfulChangePassword) {
        if (uiState.value.successfulChangePassword) {
            LogoutAction(viewModel)()
            onChangePwdSuccess()
        }
    }

    Box(modifier = Modifier.fillMaxSize().padding(top = 80.dp)) {
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Card(colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)) {
                SecurityTipCardContent(this)
            }
            PasswordInput("请输入原密码", oldPassword, PasswordFieldCallback(viewModel, oldPassword, uiState, 0), uiState.value.oldPasswordError)
            PasswordInput("请输入新密码", newPassword, PasswordFieldCallback(viewModel, newPassword, uiState, 1), uiState.value.newPasswordError)
            PasswordStrengthBar(newPassword.value)
            PasswordInput("请再次输入新密码", reNewPassword, PasswordFieldCallback(viewModel, reNewPassword, uiState, 2), uiState.value.reNewPasswordError)
            if (uiState.value.globalError != null) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
                ) {
                    ErrorText(uiState)()
                }
            }
            PrimaryButton(
                text = "确认修改",
                onClick = { viewModel.submit(oldPassword.value, newPassword.value, reNewPassword.value) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !uiState.value.loading,
            )
        }
        LoadingIndicator(uiState.value.loading)
    }
}

/** One password field with its error line under it. */
@Composable
private fun PasswordInput(
    placeholder: String,
    password: MutableState<String>,
    onValueChange: (String) -> Unit,
    error: String?,
) {
    val shape = RoundedCornerShape(16.dp)
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        BasicTextField(
            value = password.value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(MaterialTheme.colorScheme.surfaceVariant, shape)
                .border(1.dp, if (error != null) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.outlineVariant, shape)
                .padding(horizontal = 16.dp),
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            decorationBox = { innerTextField -> PasswordFieldContent(password.value, placeholder)(innerTextField) },
        )
        if (error != null) {
            Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * Strength of the new password as it is typed: 弱 under 6 characters or of one kind only, 强 from
 * 8 characters of at least three kinds (lower case, upper case, digits, others), 中 between.
 * Nothing shows while the field is empty.
 */
@Composable
fun PasswordStrengthBar(password: String) {
    if (password.isEmpty()) return
    val kinds = listOf(
        password.any { it.isLowerCase() },
        password.any { it.isUpperCase() },
        password.any { it.isDigit() },
        password.any { !it.isLetterOrDigit() },
    ).count { it }
    val level = when {
        password.length < 6 || kinds < 2 -> 1
        password.length >= 8 && kinds >= 3 -> 3
        else -> 2
    }
    val color = when (level) {
        1 -> MaterialTheme.colorScheme.error
        2 -> MaterialTheme.colorScheme.tertiary
        else -> MaterialTheme.colorScheme.primary
    }
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        LinearProgressIndicator(progress = { level / 3f }, modifier = Modifier.fillMaxWidth(), color = color)
        Text("密码强度：" + listOf("弱", "中", "强")[level - 1], color = color, style = MaterialTheme.typography.bodySmall)
    }
}
