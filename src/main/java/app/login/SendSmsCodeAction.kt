/*
 * Sends the password reset request with the values captured by ForgetActionLambda. It first sets
 * loading, then calls the repository's resetPassword with the literal "mobile" as the first
 * argument. On success it clears loading, marks the reset as successful and sends
 * ResetPasswordSucceeded through mutableEvents. On failure it clears loading and shows the
 * exception message, or a fixed fallback text when that message is null.
 */
package app.login

import kotlinx.coroutines.flow.update

class SendSmsCodeAction(
    private val viewModel: ForgetPasswordViewModel,
    private val mobile: String,
    private val password: String,
    private val verificationCode: String
) {
    /**
     * Sends the reset request and reports success or the failure message through the UI state.
     */
    suspend fun run() {
        viewModel.mutableUiState.update {
            it.copy(loading = true)
        }
        val result = viewModel.repository.resetPassword("mobile", mobile, password, verificationCode)
        if (result.isSuccess) {
            viewModel.mutableUiState.update {
                it.copy(loading = false, successfulResetPassword = true)
            }
            viewModel.mutableEvents.send(ResetPasswordSucceeded)
        }
        val exceptionOrNull = result.exceptionOrNull()
        if (exceptionOrNull != null) {
            viewModel.mutableUiState.update { oldState ->
                val message = exceptionOrNull.message ?: "密码重置失败"
                oldState.copy(loading = false, errorMessage = message)
            }
        }
    }
}
