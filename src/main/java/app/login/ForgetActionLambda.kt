package app.login

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.validation.validateMobile
import app.validation.validatePassword
import app.validation.validateVerificationCode
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Clears the previous error, validates the entered data and starts the password reset. */
internal class ForgetActionLambda(
    private val viewModel: ForgetPasswordViewModel,
    private val mobile: MutableState<String>,
    private val password: MutableState<String>,
    private val verificationCode: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Values are read once per click, so edits made while the request runs do not change what
        // is sent.
        val value = mobile.value
        val value2 = password.value
        val value3 = verificationCode.value
        val stateFlow = viewModel.mutableUiState
        // Retries the compare-and-set until no other writer has changed the state in between, so
        // the stale error is cleared without losing a concurrent update.
        while (true) {
            val oldValue = stateFlow.value
            val newValue = oldValue.copy(errorMessage = null)
            if (stateFlow.compareAndSet(oldValue, newValue)) {
                break
            }
        }
        // Checks run in order mobile, password, code; only the first failing check's message is
        // shown.
        val accept = validateMobile(value)
        if (accept is ValidResult) {
            val accept2 = validatePassword(value2)
            if (accept2 is ValidResult) {
                val accept3 = validateVerificationCode(value3)
                if (accept3 is ValidResult) {
                    // The request runs in viewModelScope, so it is cancelled when the view model
                    // is cleared.
                    viewModel.viewModelScope.launch {
                        SendSmsCodeAction(
                            viewModel,
                            value,
                            value2,
                            value3
                        ).run()
                    }
                    return
                }
                viewModel.mutableUiState.update { oldVal ->
                    oldVal.copy(errorMessage = accept3.errorMessage())
                }
                return
            }
            viewModel.mutableUiState.update { oldVal ->
                oldVal.copy(errorMessage = accept2.errorMessage())
            }
            return
        }
        viewModel.mutableUiState.update { oldVal ->
            oldVal.copy(errorMessage = accept.errorMessage())
        }
    }
}
