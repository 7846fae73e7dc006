/*
 * Keeps the registration screen state in a mutable flow, exposes it read-only as stateView, and
 * offers a channel for one-off events.
 */
package app.login

import androidx.lifecycle.ViewModel
import app.audio2.AuthRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class RegisterViewModel(
    val authRepository: AuthRepository
) : ViewModel() {
    val uiState = MutableStateFlow(
        RegisterUiState(
            errorMessage = null,
            smsCountdownKey = 0,
            loading = false,
            successfulRegister = false
        )
    )
    val stateView: StateFlow<RegisterUiState> = uiState
    /**
     * Channel() has no buffer, so a send suspends until a collector receives it. receiveAsFlow
     * hands each event to only one collector.
     */
    val events = Channel<Any>()
    val eventFlow = events.receiveAsFlow()
}
