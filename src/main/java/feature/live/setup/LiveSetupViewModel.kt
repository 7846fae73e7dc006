package feature.live.setup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio2.AudioRepository
import app.audio2.ConfigRepository
import app.audio2.VoiceRepository
import app.sync.SyncContext
import app.voice.PlatformInfo
import app.voice.PlayMode
import app.clone.ui.StateActions
import com.gartavo.ealive.core.model.Talent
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
    val uiState: MutableStateFlow<LiveConfigUiState> = _uiState
    /**
     * Holds at most one sync job per talent id.
     */
    private val syncJobs = mutableMapOf<Int, Job>()

    val platforms = PlatformInfo.values().toList()
    val playModes = PlayMode.values().toList()

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null, validationError = null)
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

    /** 添加模型: the picked talent takes a slot (at most two) and its audio starts syncing. */
    fun onSlotPick(talent: Talent) = SetupStateAction(this, 0)(talent)

    /** A slot's delete button. */
    fun onModelRemove(talent: Talent) = SetupStateAction(this, 1)(talent.id)

    /** A slot's "switch after N minutes". */
    fun onSlotChange(talentId: Int, minutes: Int) = updateState { state ->
        state.copy(selectedTalentSlots = state.selectedTalentSlots.map {
            if (it.talent.id == talentId) it.copy(durationMinutes = minutes) else it
        })
    }

    /** A slot's retry of its audio sync. */
    fun onModelToggle(talentId: Int) = SetupStateAction(this, 2)(talentId)

    fun onNoseSuffixTextSubmit(text: String) = updateState { it.copy(nicknameSuffixList = it.nicknameSuffixList + text) }

    fun onNoseIgnoreTextSubmit(text: String) = updateState { it.copy(ignoreNicknameList = it.ignoreNicknameList + text) }

    /**
     * 开播: checks the form, then builds and saves the live config and hands [onStartLive] an
     * error sink for the floating window's start.
     */
    fun onStartLiveClick(platform: String, onStartLive: (Any?) -> Unit) {
        StateActions(this, platform, onStartLive, 3)()
    }

    /** Loads the talents and voice presets again. */
    fun reload() {
        viewModelScope.launch { TalentLoadCoroutine(this@LiveSetupViewModel).execute() }
        viewModelScope.launch { VoiceCharacterLoadCoroutine(this@LiveSetupViewModel).execute() }
    }

    /** Applies a state transform written as a plain (Any?) -> Any? function. */
    fun applyTransform(transform: (Any?) -> Any?) = updateState { transform(it) as LiveConfigUiState }
}
