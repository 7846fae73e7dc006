/*
 * Shares login state and one-shot events between LoginSubmitter, which writes both, and the screen
 * and event collector, which read them.
 */
package app.login

import androidx.lifecycle.ViewModel
import app.audio2.AuthRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class LoginViewModel(
    val repository: AuthRepository
) : ViewModel() {
    val mutableUiState = MutableStateFlow(LoginUiState(null, false, null))
    val uiState: StateFlow<LoginUiState> = mutableUiState

    val mutableEvents = Channel<AuthEvent>()
    /**
     * Each event reaches only one collector.
     */
    val events = mutableEvents.receiveAsFlow()
}
