/*
 * Drives one MediaPlayer for comparing an ORIGINAL and an AI track. It mirrors the player into
 * Compose state (prepared, playing, position, duration) for the UI. Paths are registered first
 * through prepare or prepareAi. load then resets the player and prepares it asynchronously, and
 * the prepared listener starts playback when autoPlay was requested. Taps and seeks go through
 * PlayerLambda, and release goes through EffectDisposer. refreshProgress or PositionPoller copy
 * the position while playing.
 */
package app.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.logging.AppLogger

class AudioPlayerController(val context: Context) {
    /**
     * The listeners read the state fields declared below. They only fire after prepareAsync, by
     * which point construction has finished.
     */
    val player = MediaPlayer().apply {
        setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
        setOnPreparedListener {
            preparedState.value = true
            durationMs.intValue = duration
            positionMs.intValue = 0
            // autoPlay is whatever the latest load call stored, so a prepare-only load stays
            // paused.
            if (autoPlay) {
                start()
                playingState.value = true
            }
        }
        setOnCompletionListener {
            playingState.value = false
            // Setting the position to the duration leaves the progress bar full at the end.
            positionMs.intValue = durationMs.intValue
        }
        setOnErrorListener { _, _, _ ->
            playingState.value = false
            preparedState.value = false
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            true
        }
    }
    val currentTrack = mutableStateOf(CompareTrack.ORIGINAL)
    val playingState = mutableStateOf(false)
    val positionMs = mutableIntStateOf(0)
    val durationMs = mutableIntStateOf(0)
    val preparedState = mutableStateOf(false)
    /**
     * Maps each track to a content/file URI or a plain file path. Blank entries count as absent.
     */
    val sources = HashMap<CompareTrack, String>()
    var autoPlay = false

    // The compare player reads the selected track and the track sources under these names.
    val track get() = currentTrack
    val trackTexts get() = sources

    fun isPlaying(): Boolean = playingState.value

    fun selectTrack(track: CompareTrack, autoPlay: Boolean) = load(track, autoPlay)

    /** A tap on a track cell (PlayerLambda kind 1). */
    fun selectTrack(track: CompareTrack) { PlayerLambda(this, 1).invoke(track) }

    /** A seek from the bar (PlayerLambda kind 2). */
    fun seekTo(ms: Int) { PlayerLambda(this, 2).invoke(ms) }

    fun togglePlay() = togglePlayback()

    /**
     * Releases the MediaPlayer and logs any exception instead of throwing. The controller should
     * not be used after this.
     */
    fun release() = EffectDisposer(this, 0).dispose()

    /** A non-blank path becomes the original track and is loaded without playing (OriginalTextSaveAction). */
    fun prepare(path: String) {
        if (path.isNotBlank()) {
            trackTexts[CompareTrack.ORIGINAL] = path
            selectTrack(CompareTrack.ORIGINAL, false)
        }
    }

    /** A non-blank path becomes the AI track; with notify it is selected and played once prepared (AiTextSaveAction). */
    fun prepareAi(path: String, notify: Boolean) {
        if (path.isNotBlank()) {
            trackTexts[CompareTrack.AI] = path
            if (notify) selectTrack(CompareTrack.AI, true)
        }
    }

    /** One step of PositionPoller: copies the player's position while playing. */
    fun refreshProgress() {
        if (isPlaying()) positionMs.intValue = player.currentPosition
    }

    fun load(target: CompareTrack, autoPlay: Boolean) {
        // If the track has no source, the call does nothing and the current track and state stay
        // as they were.
        val source = sources[target]?.takeIf { it.isNotBlank() } ?: return
        currentTrack.value = target
        // The state is reset before prepareAsync, so the UI shows nothing playable until the
        // prepared listener fires.
        preparedState.value = false
        playingState.value = false
        positionMs.intValue = 0
        durationMs.intValue = 0
        this.autoPlay = autoPlay
        try {
            player.reset()
            // Strings with these schemes are parsed as URIs and opened through the context.
            // Anything else is treated as a filesystem path.
            if (source.startsWith("content://") || source.startsWith("file://")) {
                player.setDataSource(context, Uri.parse(source))
            } else {
                player.setDataSource(source)
            }
            player.prepareAsync()
        } catch (error: Exception) {
            AppLogger.error("对比试听准备失败: $source", throwable = error)
        }
    }

    fun setPlaying(value: Boolean) {
        playingState.value = value
    }

    fun togglePlayback() {
        // Before preparation finishes, toggling does nothing, which avoids calling start on an
        // unprepared player.
        if (!preparedState.value) return
        if (isPlaying()) {
            player.pause()
            playingState.value = false
        } else {
            player.start()
            playingState.value = true
        }
    }
}
