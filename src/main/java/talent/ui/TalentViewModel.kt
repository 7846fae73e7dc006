package talent.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio2.AudioRepository
import app.audio2.VoiceRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TalentViewModel(
    internal val talentRepository: AudioRepository,
    internal val voiceCharacterRepository: VoiceRepository,
) : ViewModel() {
    internal val mutableState = MutableStateFlow(TalentCreateUiState())
    /**
     * Read-only view for the UI. Writes go through mutableState.
     */
    val uiState: StateFlow<TalentCreateUiState> = mutableState
    internal var loadJob: Job? = null

    /** Steps generatingMessageIndex through [generatingMessages] while a generation runs. */
    internal var stateCyclerJob: Job? = null

    /** The texts the generating card cycles through. */
    internal val generatingMessages = listOf("正在识别产品资料…", "正在提炼产品卖点…", "正在撰写直播话术…")

    init {
        viewModelScope.launch { FetchVoiceCharactersCoroutine(this@TalentViewModel).run() }
    }

    /** Creates the talent from its script lines; success sets saveSuccessId. */
    suspend fun saveTalent(title: String, lines: List<*>, voiceCharacterId: Int, rawContent: String?) {
        SaveTalentCoroutine(this, title, ArrayList(lines.map { it as String }), voiceCharacterId, rawContent).run()
    }

    /** Generates script text from [content] and the encoded [images]; the message cycler stops at the end. */
    internal suspend fun responseGenerate(content: String, images: List<String>) {
        try {
            GenerateTalentCoroutine(this, content, images).run()
        } finally {
            stateCyclerJob?.cancel()
            stateCyclerJob = null
        }
    }

    fun resetPage() {
        // Clears only the error. Every other field keeps its value.
        mutableState.update { it.copy(error = null) }
    }
}
