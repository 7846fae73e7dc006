/*
 * Immutable talent-creation UI state, changed through copy. Voices start as loading, and error,
 * filledContent and saveSuccessId stay null until set.
 */
package talent.ui

import app.voice.VoiceCharacter

data class TalentCreateUiState(
    val voiceCharacters: List<VoiceCharacter> = emptyList(),
    val isLoadingVoices: Boolean = true,
    val isGenerating: Boolean = false,
    val generatingMessageIndex: Int = 0,
    val isSaving: Boolean = false,
    val error: String? = null,
    val filledContent: String? = null,
    val saveSuccessId: Int? = null
)
