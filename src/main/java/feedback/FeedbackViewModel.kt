package feedback

import androidx.lifecycle.ViewModel
import app.audio2.ProfileRepository
import kotlinx.coroutines.flow.MutableStateFlow

class FeedbackViewModel(
    val feedbackRepository: ProfileRepository,
) : ViewModel() {
    /**
     * Public so actions outside the class can replace the state.
     */
    val _uiState = MutableStateFlow(FeedbackUiState())
    val uiState: MutableStateFlow<FeedbackUiState> = _uiState

}
