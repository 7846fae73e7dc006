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
import java.io.File

/**
 * ViewModel for managing the state of the voice cloning screen.
 * It's responsible for interacting with repositories and exposing the UI state.
 *
 * @property commonRepository [UploadRepository]
 * @property voiceCharacterRepository [VoiceRepository]
 */
class VoiceCloneViewModel(
    val commonRepository: UploadRepository,
    val voiceCharacterRepository: VoiceRepository
) : ViewModel() {

    // The single source of truth for the screen's UI state.
    val state = MutableStateFlow(CloneUiState(false, null, false, null))

    // Publicly exposed, read-only version of the UI state.
    val uiState: StateFlow<CloneUiState> = state

    fun clearMessage() = state.update { it.copy(errorMessage = null) }

    /** Re-record: the preview of the previous recording is dropped. */
    fun clearPreview() = state.update { it.copy(preview = null) }

    /**
     * Uploads the recording and asks for an AI preview of it. Blank reference text does nothing.
     */
    fun createCloneFromAudio(path: String, refText: String, cloneType: String) {
        if (refText.isBlank()) return
        state.update { it.copy(isLoading = true) }
        viewModelScope.launch(block = UploadReferenceAction(this, File(path), refText, cloneType))
    }

    /**
     * Saving needs a finished preview; without one only the message is set.
     */
    fun createClone(name: String, refText: String, cloneType: String) {
        val preview = state.value.preview
        if (preview == null) {
            state.update { it.copy(errorMessage = "请先试听") }
        } else {
            state.update { it.copy(isLoading = true) }
            saveClone(name, refText, preview, cloneType)
        }
    }

    /**
     * Saves the voice clone through the repository and reflects the outcome in the UI state.
     */
    fun saveClone(
        name: String,
        refText: String,
        preview: ClonePreview,
        cloneType: String,
    ) {
        // createClone sets isLoading; it is cleared when the call completes.
        viewModelScope.launch {
            // saveClone returns a Result, so failures arrive through onFailure rather than as
            // exceptions.
            voiceCharacterRepository.saveCloneVoice(name, refText, preview.refVoiceSrc, cloneType, preview.trialToken)
                .onSuccess {
                    // saved sends the screen back to the list.
                    state.update { it.copy(isLoading = false, saved = true) }
                }
                .onFailure { error ->
                    state.update { state ->
                        state.copy(isLoading = false, errorMessage = error.message ?: "保存失败")
                    }
                }
        }
    }
}
