package app.clone.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio2.UploadRepository
import app.audio2.VoiceRepository
import app.voice.ClonePreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for managing the state of the voice cloning screen.
 * It's responsible for interacting with repositories and exposing the UI state.
 *
 * @property commonRepository [UploadRepository]
 * @property voiceCharacterRepository [VoiceRepository]
 */
class VoiceCloneViewModel(
    private val commonRepository: UploadRepository,
    private val voiceCharacterRepository: VoiceRepository
) : ViewModel() {

    // The single source of truth for the screen's UI state.
    private val _uiState = MutableStateFlow(CloneUiState(false, null, false, null))

    // Publicly exposed, read-only version of the UI state.
    val uiState: StateFlow<CloneUiState> = _uiState

    /**
     * Saves the voice clone through the repository and reflects the outcome in the UI state.
     */
    fun saveClone(
        voiceId: String,
        name: String,
        preview: ClonePreview,
        refText: String,
    ) {
        // isSaving is never set to true here, only cleared when the call completes.
        viewModelScope.launch {
            // saveClone returns a Result, so failures arrive through onFailure rather than as
            // exceptions.
            voiceCharacterRepository.saveClone(voiceId, name, preview.audioUrl, refText, preview.audioKey)
                .onSuccess {
                    // A success also clears uploadingPrimary; a failure leaves it as it was.
                    _uiState.update { it.copy(isSaving = false, uploadingPrimary = false) }
                }
                .onFailure { error ->
                    _uiState.update { state ->
                        state.copy(isSaving = false, errorMessage = error.message ?: "保存失败")
                    }
                }
        }
    }
}
