/*
 * Lays out the forgot-password form inside a parent column: mobile, new password and code fields
 * bound to the caller's MutableState holders, an optional error line, the reset button and a link
 * back to login. Text edits write straight into those holders, while the error text and countdown
 * key are read from uiState, so a view model state change recomposes this content. The send-code
 * control calls ActionRunner with the view model, the mobile holder and 0. The reset button calls
 * ForgetActionLambda, which reads the holders when tapped.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.designsystem.component.AuthTextField
import app.designsystem.component.PrimaryButton
import app.designsystem.component.VerificationCodeInput

@Composable
fun ColumnScope.ForgetScreenContent(
    viewModel: ForgetPasswordViewModel,
    mobile: MutableState<String>,
    password: MutableState<String>,
    verificationCode: MutableState<String>,
    uiState: State<ForgetUiState>,
    onNavigateToLogin: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.42f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        AuthTextField(
            value = mobile.value,
            onValueChange = { mobile.value = it },
            placeholder = "请输入手机号"
        )
        Spacer(modifier = Modifier.height(10.dp))
        AuthTextField(
            value = password.value,
            onValueChange = { password.value = it },
            placeholder = "请输入新密码",
            isPassword = true
        )
        Spacer(modifier = Modifier.height(10.dp))
        VerificationCodeInput.verificationCodeField(
            value = verificationCode.value,
            onValueChange = { verificationCode.value = it },
            shouldCountDown = true,
            stepCountDown = uiState.value.smsCountdownKey,
            onSendText = remember(viewModel) { { ActionRunner(viewModel, mobile, 0)() } }
        )
    }
    // The error line shows only while errorMessage is non-null; each reset tap clears it before
    // validating.
    val errorMessage = uiState.value.errorMessage
    if (errorMessage != null) {
        Text(
            text = errorMessage,
            color = MaterialTheme.colorScheme.error,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, bottom = 4.dp),
            style = MaterialTheme.typography.bodySmall
        )
    }
    Spacer(modifier = Modifier.height(48.dp))
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PrimaryButton(
            text = "重置密码",
            onClick = remember(viewModel) {
                ForgetActionLambda(viewModel, mobile, password, verificationCode)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 4.dp)
        )
        TextButton(
            onClick = onNavigateToLogin
        ) {
            Text(text = "返回登录")
        }
    }
}
