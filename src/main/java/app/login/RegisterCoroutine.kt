/*
 * Requests a registration SMS code, setting loading for the duration and then storing either the
 * success or the failure message.
 */
package app.login

import kotlinx.coroutines.flow.update

suspend fun RegisterViewModel.sendCode(mobile: String) {

    uiState.update { it.copy(loading = true) }
    val result = authRepository.sendSms(mobile, "register")
    result.onSuccess {
        // Adding one to smsCountdownKey gives observers a new value on each success, for example 0
        // becomes 1.
        uiState.update { it.copy(loading = false, errorMessage = null, smsCountdownKey = it.smsCountdownKey + 1) }
    }
    result.onFailure { throwable ->
        uiState.update { it.copy(loading = false, errorMessage = throwable.message ?: "发送失败") }
    }

}
