/*
 * Immutable snapshot of the live setup screen, held in the view model's uiState and replaced
 * through copy() by the loaders. The talent and voice character loaders fill loading, error and
 * their lists, and the config sync fills data. The voice and text toggles are Ints that default to
 * 0, and every interval defaults to 1.
 */
package feature.live.setup

import com.gartavo.ealive.core.model.LiveConfig
import app.voice.VoiceCharacter
import com.gartavo.ealive.core.model.Talent

/**
 * Every field has a default, so the no-argument constructor gives an empty, not-loading state.
 */
data class LiveConfigUiState(
    val loading: Boolean = false,
    val error: String? = null,
    val talents: List<Talent> = emptyList(),
    val voiceCharacters: List<VoiceCharacter> = emptyList(),
    val data: LiveConfig? = null,
    val selectedTalentSlots: List<SelectedSlotUiState> = emptyList(),
    val syncStates: Map<Int, SlotStatus> = emptyMap(),
    val syncProgresses: Map<Int, Int> = emptyMap(),

    // UI 编辑字段
    val selectedPlatformIndex: Int = 0,
    val selectedPlayModeIndex: Int = 0,
    val url: String = "",
    val persistUrl: Boolean = false,
    val subVoiceCharacterId: Int = 0,

    val isGuideVoice: Int = 0,
    val isGuideText: Int = 0,
    val guideInterval: Int = 1,
    val isReplyVoice: Int = 0,
    val isReplyText: Int = 0,
    val replyInterval: Int = 1,
    val isGreetVoice: Int = 0,
    val isGreetText: Int = 0,
    val greetInterval: Int = 1,
    val isTellTimeVoice: Int = 0,
    val isTellTimeText: Int = 0,
    val tellTimeInterval: Int = 1,
    val isFoilVoice: Int = 0,
    val isFoilText: Int = 0,
    val foilInterval: Int = 1,
    val nicknameSuffixList: List<String> = emptyList(),
    val ignoreNicknameList: List<String> = emptyList(),

    val dataInitialized: Boolean = false,
    // The start check's message (开播), shown like error.
    val validationError: String? = null,
)
