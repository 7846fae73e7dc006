/*
 * Draws the login form inside a caller's column: phone and password fields, a forgot-password
 * link, any error from the view model's state, the agreement box, and the login and register
 * buttons. Every input is a MutableState owned by the caller, so the fields only write back into
 * them and the text survives recomposition. The login button reads those states when clicked and
 * hands them to LoginSubmitter, which updates uiState; this screen reads uiState again to show the
 * error. The caller's agreement states are passed on to the two link actions.
 */
package app.login

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.agreement.LoginFeedbackBox
import app.designsystem.component.AuthTextField
import app.designsystem.component.PrimaryButton
import kotlinx.coroutines.launch

/**
 * As a ColumnScope extension it must be called inside a Column, and its two columns, the error
 * text and the agreement box become successive children of that Column.
 */
@Composable
fun ColumnScope.LoginScreen(
    context: Context,
    username: MutableState<String>,
    password: MutableState<String>,
    onForgotPassword: () -> Unit,
    uiState: State<LoginUiState>,
    agreed: MutableState<Boolean>,
    agreementVisible: MutableState<Boolean>,
    agreementTitle: MutableState<String>,
    agreementText: MutableState<String>,
    viewModel: LoginViewModel,
    onSkipClick: () -> Unit,
) {
    // Takes 0.42 of the parent's maximum height, for example 336dp of an 800dp column, and centres
    // the fields vertically within it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.42f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Each keystroke is written straight into the caller's state, which recomposes the field
        // with the new value.
        AuthTextField(
            value = username.value,
            onValueChange = { username.value = it },
            placeholder = "请输入手机号",
        )
        Spacer(modifier = Modifier.height(10.dp))
        AuthTextField(
            value = password.value,
            onValueChange = { password.value = it },
            placeholder = "请输入密码",
            isPassword = true
        )
        // End arrangement pushes the forgot-password link to the right edge, under the password
        // field.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Zero content padding removes the button's default inner padding around the small
            // link text.
            TextButton(
                onClick = onForgotPassword,
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(
                    text = "忘记密码",
                    style = MaterialTheme.typography.bodySmall,
                    fontSize = 11.sp
                )
            }
        }
    }

    // Reading uiState.value here subscribes this composition, so the message appears or disappears
    // whenever the submitter changes errorMessage.
    val loginError = uiState.value.errorMessage
    if (loginError != null) {
        Text(
            text = loginError,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, bottom = 4.dp),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall
        )
    }

    // Both links receive the same caller states and differ only in the last argument passed to
    // AgreementLinkAction.
    LoginFeedbackBox(
        agreed = agreed.value,
        onAgreementChange = { agreed.value = it },
        onUserServiceClick = AgreementLinkAction(context, agreementVisible, agreementTitle, agreementText, 0),
        onPrivacyClick = AgreementLinkAction(context, agreementVisible, agreementTitle, agreementText, 1)
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Without agreement the click does nothing and shows no message; with it, the field values
        // current at click time are submitted.
        PrimaryButton(
            text = "登录",
            onClick = {
                if (!agreed.value) {
                    return@PrimaryButton
                }
                viewModel.viewModelScope.launch {
                    // Runs in viewModelScope, so the request continues if this screen leaves
                    // composition and is cancelled only when the view model is cleared.
                    LoginSubmitter(viewModel, username.value, password.value).submit()
                }
            },
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 4.dp)
        )

        TextButton(
            onClick = onSkipClick
        ) {
            Text(
                text = "没有账号？立即注册",
                color = Color(0xFF96949B),
                fontSize = 13.sp
            )
        }
    }
}
