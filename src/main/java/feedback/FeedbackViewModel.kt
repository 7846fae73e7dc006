package feedback

import androidx.lifecycle.ViewModel
import app.audio2.ProfileRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FeedbackViewModel(
    val feedbackRepository: ProfileRepository,
) : ViewModel() {
    /**
     * Public so actions outside the class can replace the state.
     */
    val _uiState = MutableStateFlow(FeedbackUiState(null, false, null))
    val uiState: MutableStateFlow<FeedbackUiState> = _uiState

    /** Closes the result dialog: drops both the error and the success message. */
    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null, message = null)
    }

    /** The fields were checked by the screen; shows loading and submits in viewModelScope. */
    fun submit(nickname: String, contact: String, content: String) {
        _uiState.value = FeedbackUiState(null, true, null)
        viewModelScope.launch {
            SubmitFeedbackAction(this@FeedbackViewModel, nickname, contact, content)()
        }
    }
}
