/*
 * Holds talent screen state in a flow that starts idle. On creation it loads data by collecting a
 * flow built from CollectTalentsJob into a UiEventSink.
 */
package talent.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio2.AudioRepository
import app.audio2.VoiceRepository
import app.clone.ui.UiEventSink
import app.result.CloneVoicesIdle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class TalentDetailViewModel(
    val talentRepository: AudioRepository,
    voiceCharacterRepository: VoiceRepository
) : ViewModel() {
    private val _state = MutableStateFlow(TalentUiState(CloneVoicesIdle, false, null))
    val state = _state

    init {
        loadTalents()
    }

    fun loadTalents() {
        // Runs in viewModelScope, so collection stops when the view model is cleared; each call
        // launches another collection.
        viewModelScope.launch {
            flow(CollectTalentsJob(this@TalentDetailViewModel)).collect(UiEventSink(this@TalentDetailViewModel, 3))
        }
    }
}
