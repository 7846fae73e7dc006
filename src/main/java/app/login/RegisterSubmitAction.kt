/*
 * Marks loading and calls the repository. A success flags the state and sends `RegisterSucceeded`;
 * a failure shows the error.
 */
package app.login

import kotlinx.coroutines.flow.update

suspend fun AuthViewModel.submitRegister(mobile: String, password: String, verificationCode: String) {
    uiState.update { it.copy(loading = true) }

    // The mobile number fills both of the first two arguments.
    val result = authRepository.register(mobile, mobile, password, verificationCode)
    if (result.isSuccess) {
        uiState.update { it.copy(loading = false, successfulRegister = true) }
        events.send(RegisterSucceeded)
    }

    // If the exception has no message, the fixed fallback text is shown.
    result.exceptionOrNull()?.let { throwable ->
        uiState.update {
            it.copy(
                loading = false,
                errorMessage = throwable.message ?: "注册失败",
            )
        }
    }
}
