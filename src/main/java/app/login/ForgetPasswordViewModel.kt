package app.login

import androidx.lifecycle.ViewModel
import app.audio2.AuthRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class ForgetPasswordViewModel(
    val repository: AuthRepository
) : ViewModel() {
    val mutableUiState = MutableStateFlow(
        ForgetUiState(
            loading = false,
            successfulResetPassword = false,
            errorMessage = null,
            smsCountdownKey = 0
        )
    )
    val uiState: StateFlow<ForgetUiState> = mutableUiState

    /** Unbuffered: send suspends until the screen's collector takes the event. */
    val mutableEvents = Channel<ForgetPasswordEvent>()
    val eventFlow = mutableEvents.receiveAsFlow()

    /** Sends the reset SMS code; a success bumps the countdown key so the code field counts down. */
    suspend fun sendCode(mobile: String) {
        mutableUiState.update { it.copy(loading = true) }
        val result = repository.sendSms(mobile, "resetpwd")
        result.onSuccess {
            mutableUiState.update { it.copy(loading = false, smsCountdownKey = it.smsCountdownKey + 1) }
        }
        result.onFailure { throwable ->
            mutableUiState.update { it.copy(loading = false, errorMessage = throwable.message ?: "发送失败") }
        }
    }
}
