/*
 * Holds the clone-voice screen state and starts one coroutine in viewModelScope for each request.
 * The routines it launches read and update state directly, and those coroutines are cancelled when
 * the view model is cleared.
 */
package app.clone.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio2.VoiceRepository
import app.result.CloneVoicesIdle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.voice.VoiceCharacter

class VoiceCloneViewModel2(
    val repository: VoiceRepository
) : ViewModel() {

    val state: MutableStateFlow<VoiceClonesUiState> =
        MutableStateFlow(VoiceClonesUiState(CloneVoicesIdle, false, null))

    /**
     * A read-only view of the same flow for the UI; writes go through state.
     */
    val uiState: StateFlow<VoiceClonesUiState> = state

    /** Loads the user's cloned voices into cloneVoicesResult. */
    fun initDatas() {
        viewModelScope.launch(block = ObserveUiRoutine(this))
    }

    fun clearError() = state.update { it.copy(error = null) }

    fun deleteVoice(id: Int) {
        viewModelScope.launch(block = DeleteCloneRoutine(this, id))
    }

    fun updateRefText(character: VoiceCharacter, refText: String) {
        viewModelScope.launch(block = UpdateCloneRoutine(this, character.id, refText))
    }
}
