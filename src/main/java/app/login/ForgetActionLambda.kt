/*
 * Runs when the reset button is tapped. It reads the three text fields once, clears any earlier
 * error in the view model's UI state, then checks mobile, password and code in that order. The
 * first failed check writes its message into the state and stops. Only when all three pass does it
 * launch a coroutine in the view model's scope that runs SendSmsCodeAction with the captured
 * strings.
 */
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
        val mobileText = mobile.value
        val passwordText = password.value
        val codeText = verificationCode.value
        val stateFlow = viewModel.mutableUiState
        // Retries until compareAndSet succeeds, so a change made by another writer between the
        // read and the write is not lost; the effect is the same as update.
        while (true) {
            val oldValue = stateFlow.value
            val newValue = oldValue.copy(errorMessage = null)
            if (stateFlow.compareAndSet(oldValue, newValue)) {
                break
            }
        }
        val mobileCheck = validateMobile(mobileText)
        if (mobileCheck is ValidResult) {
            val passwordCheck = validatePassword(passwordText)
            if (passwordCheck is ValidResult) {
                val codeCheck = validateVerificationCode(codeText)
                if (codeCheck is ValidResult) {
                    // The strings read at tap time go to the request, so edits made after the tap
                    // do not change it.
                    viewModel.viewModelScope.launch {
                        SendSmsCodeAction(
                            viewModel,
                            mobileText,
                            passwordText,
                            codeText
                        ).run()
                    }
                    return
                }
                viewModel.mutableUiState.update { oldVal ->
                    oldVal.copy(errorMessage = codeCheck.errorMessage())
                }
                return
            }
            viewModel.mutableUiState.update { oldVal ->
                oldVal.copy(errorMessage = passwordCheck.errorMessage())
            }
            return
        }
        viewModel.mutableUiState.update { oldVal ->
            oldVal.copy(errorMessage = mobileCheck.errorMessage())
        }
    }
}
