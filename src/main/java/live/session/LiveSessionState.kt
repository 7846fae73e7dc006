/*
 * Immutable snapshot of playback settings, the flags and values for speed and volume, and the
 * voice currently playing, with volume 0.9 by default.
 */
package live.session

import com.gartavo.ealive.core.model.SegmentVariant

data class LiveSessionState(
    val isEnabled: Boolean = false,
    val isLooping: Boolean = false,
    val speed: Float = 1.0f,
    val isRandomSpeed: Boolean = false,
    val volume: Float = 0.9f,
    val isRandomVolume: Boolean = true,
    val playingVoice: SegmentVariant? = null,
    val isPlayingTempVoice: Boolean = false,
)
