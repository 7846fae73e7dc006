package app.clone.ui

import androidx.lifecycle.ViewModel
import app.audio2.VoiceRepository
import app.result.CloneVoicesIdle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class VoiceCloneViewModel2(
    val repository: VoiceRepository
) : ViewModel() {

    /**
     * Starts idle, not submitting and without an error until a routine updates it.
     */
    val state: MutableStateFlow<VoiceClonesUiState> =
        MutableStateFlow(VoiceClonesUiState(CloneVoicesIdle, false, null))

    /**
     * A read-only view of the same flow for the UI. Routines write through state.
     */
    val uiState: StateFlow<VoiceClonesUiState> = state
}
