package feature.live.setup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio2.AudioRepository
import app.audio2.ConfigRepository
import app.audio2.VoiceRepository
import app.sync.SyncContext
import app.voice.PlatformInfo
import app.voice.PlayMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LiveSetupViewModel(
    val talentRepository: AudioRepository,
    val liveConfigRepository: ConfigRepository,
    val voiceCharacterRepository: VoiceRepository,
    val audioRepository: SyncContext
) : ViewModel() {

    /**
     * Initial state is positional, so argument order must match LiveConfigUiState's constructor.
     */
    private val _uiState = MutableStateFlow(
        LiveConfigUiState(
            false, null, emptyList(), emptyList(), null, emptyList(), emptyMap(), emptyMap(), 0, 0, "", false,
            0, 0, 0, 180, 0, 0, 30, 0, 0, 30, 0, 0, 300, 0, 0, 120, emptyList(), emptyList(), false
        )
    )
    val uiState: StateFlow<LiveConfigUiState> = _uiState
    /**
     * Holds at most one sync job per talent id.
     */
    private val syncJobs = mutableMapOf<Int, Job>()

    val platforms = PlatformInfo.values().toList()
    val anchorTypes = PlayMode.values().toList()

    fun clearError() {
        _uiState.value = _uiState.value.copy(errorMessage = null)
    }

    fun startAudioSync(talentId: Int) {
        // Talent id 0 never starts a sync.
        if (talentId == 0) return
        // A restart cancels the earlier job first, so only the newest sync keeps writing this
        // talent's state.
        syncJobs[talentId]?.cancel()
        syncJobs[talentId] = viewModelScope.launch { AudioSyncJob(this@LiveSetupViewModel, talentId)() }
    }

    /**
     * Applies update to the current snapshot and publishes the result as the new value.
     */
    fun updateState(update: (LiveConfigUiState) -> LiveConfigUiState) {
        _uiState.value = update(_uiState.value)
    }
}
