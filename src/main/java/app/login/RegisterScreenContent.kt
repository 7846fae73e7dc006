/*
 * Lays out the registration form: phone, password and code fields, an error line, the agreement
 * box and two buttons. The caller owns every state. Each field writes its input straight back to
 * its `MutableState`, and the register button's `RegisterLambda` reads those same state objects
 * when clicked. The error line follows `uiState.errorMessage`, which validation and
 * `submitRegister` write, so errors from both paths appear in the same place.
 */
package app.login

import android.content.Context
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
import app.agreement.LoginFeedbackBox
import app.designsystem.component.AuthTextField
import app.designsystem.component.PrimaryButton
import app.designsystem.component.VerificationCodeInput

/**
 * The `ColumnScope` receiver makes everything render into the caller's column.
 */
@Composable
fun ColumnScope.RegisterScreenContent(
    context: Context,
    viewModel: AuthViewModel,
    phoneState: MutableState<String>,
    passwordState: MutableState<String>,
    codeState: MutableState<String>,
    uiState: State<RegisterUiState>,
    agreedState: MutableState<Boolean>,
    smsCodeState: MutableState<Boolean>,
    toastState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    onRegisterClick: () -> Unit,
) {
    // The fields take 42% of the available height and are centred vertically in it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.42f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        AuthTextField(
            value = phoneState.value,
            onValueChange = { phoneState.value = it },
            placeholder = "请输入手机号",
        )
        Spacer(modifier = Modifier.height(10.dp))
        AuthTextField(
            value = passwordState.value,
            onValueChange = { passwordState.value = it },
            placeholder = "请输入密码",
            isPassword = true,
        )
        Spacer(modifier = Modifier.height(10.dp))
        // `smsCountdownKey` from the UI state drives the countdown. Pressing send runs
        // `ActionRunner` with the view model, the phone state and selector 1.
        VerificationCodeInput.verificationCodeField(
            value = codeState.value,
            onValueChange = { codeState.value = it },
            shouldCountDown = true,
            stepCountDown = uiState.value.smsCountdownKey,
            onSendText = remember(viewModel) { { ActionRunner(viewModel, phoneState, 1)() } },
        )
    }

    // A null message leaves out the error row entirely instead of showing empty text.
    uiState.value.errorMessage?.let { message ->
        Text(
            text = message,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, bottom = 4.dp),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    LoginFeedbackBox(
        agreed = agreedState.value,
        onAgreementChange = { agreedState.value = it },
        onPrivacyClick = remember(context) {
            // Both links use `LoginStateCallback` with the same states and differ only in the
            // selector, 2 here and 3 below. They are remembered per context, so new state objects
            // passed with the same context are not picked up.
            LoginStateCallback(context, smsCodeState, toastState, errorState, 2)
        },
        onUserServiceClick = remember(context) {
            LoginStateCallback(context, smsCodeState, toastState, errorState, 3)
        },
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PrimaryButton(
            text = "注册",
            onClick = remember(viewModel) {
                // Remembered per view model. Because the lambda holds the state objects rather
                // than their values, it validates whatever text they hold at click time.
                RegisterLambda(
                    kind = 0,
                    target = viewModel,
                    stateB = phoneState,
                    stateC = passwordState,
                    stateD = codeState,
                    extra = agreedState,
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 4.dp),
        )
        // This secondary text button calls the caller's `onRegisterClick`; the primary button
        // above does not.
        TextButton(onClick = onRegisterClick, content = RegisterScreenSingletons.textButtonContent)
    }
}
