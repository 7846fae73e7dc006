package talent.ui

import androidx.lifecycle.ViewModel
import app.audio2.AudioRepository
import app.audio2.VoiceRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class TalentViewModel(
    private val talentRepository: AudioRepository,
    private val voiceCharacterRepository: VoiceRepository,
) : ViewModel() {
    internal val mutableState = MutableStateFlow(TalentCreateUiState())
    /**
     * Read-only view for the UI. Writes go through mutableState.
     */
    val uiState: StateFlow<TalentCreateUiState> = mutableState
    internal var loadJob: Job? = null

    fun resetPage() {
        // Clears only the error. Every other field keeps its value.
        mutableState.update { it.copy(error = null) }
    }
}
