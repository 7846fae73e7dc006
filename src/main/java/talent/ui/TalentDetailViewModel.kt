package talent.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio2.AudioRepository
import app.audio2.VoiceRepository
import app.clone.ui.UiEventSink
import app.floating.FlowWrapper
import common.FlowBuilders
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import loadstate.CloneVoicesIdle

class TalentDetailViewModel(
    val talentRepository: AudioRepository,
    voiceCharacterRepository: VoiceRepository
) : ViewModel() {
    private val _state = MutableStateFlow(TalentUiState(CloneVoicesIdle, false, null))
    val state = _state

    init {
        loadTalents()
    }

    /**
     * Called from init, so loading starts once the ViewModel is built; collection runs in
     * viewModelScope and stops when it is cleared.
     */
    fun loadTalents() {
        viewModelScope.launch {
            FlowBuilders.build(FlowWrapper(FlowWrapper(CollectTalentsJob(this@TalentDetailViewModel)), 1)).collect(UiEventSink(this@TalentDetailViewModel, 3))
        }
    }
}
