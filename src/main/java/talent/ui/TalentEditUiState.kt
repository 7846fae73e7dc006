/*
 * Immutable snapshot of talent-editing state; every field is a val, so any change means building a
 * new value with copy().
 */
package talent.ui

import app.voice.VoiceCharacter
import com.gartavo.ealive.core.model.Talent

data class TalentEditUiState(
    val message: String?,
    val loading: Boolean,
    val error: String?,
    val talent: Talent?,
    val segments: List<TalentSegment>?,
    val cachedVariants: List<TalentSegmentVariant>,
    val voiceCharacters: List<VoiceCharacter>,
    val audioSyncProgress: Int,
    val localAudioPaths: List<String>,
    val dialogState: TalentDialogEvent,
)
