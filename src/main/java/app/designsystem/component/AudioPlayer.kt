package app.designsystem.component

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.audio.EffectDisposer

/**
 * 音频播放器状态：封装 [MediaPlayer] 以及播放、进度、时长与就绪状态。
 *
 * [context] 用于 `content://` / `file://` 数据源。
 */
class AudioPlayer(val context: Context) {
    /** 是否正在播放。 */
    val isPlaying: Boolean get() = playingState.value

    /** 设置播放状态。 */
    fun setPlaying(value: Boolean) { playingState.value = value }

    /**
     * One MediaPlayer is reused for every source. Its attributes are set once here and tag
     * playback as speech media.
     */
    internal val player = MediaPlayer().apply {
        setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
        )
    }

    /**
     * These are Compose state, so composables reading them recompose when play, ready, position or
     * duration change.
     */
    internal val playingState = mutableStateOf(false)
    val positionMs = mutableIntStateOf(0)
    val durationMs = mutableIntStateOf(0)
    internal val readyState = mutableStateOf(false)

    /** 是否正在 [MediaPlayer.prepareAsync] 过程中。 */
    internal var isPreparing: Boolean = false

    init {
        // 监听 MediaPlayer 的核心事件。
        player.setOnPreparedListener {
            durationMs.intValue = it.duration
            isPreparing = false
            readyState.value = true
        }
        player.setOnCompletionListener { playingState.value = false }
        // Both flags are cleared so the UI stops showing playback and rejects seeks after a
        // failure.
        player.setOnErrorListener { _, _, _ ->
            readyState.value = false
            playingState.value = false
            true // 错误已处理，不再回调 OnCompletion
        }
    }

    /** Loads [url] for playback (see prepareSource); a blank url is ignored. */
    fun prepare(url: String) = prepareSource(this, url)

    /** Frees the MediaPlayer; the panel calls it when it leaves composition. */
    fun release() = EffectDisposer(this, 2).dispose()

    /** Reads the playback position once while playing, for the panel's time label and bar. */
    fun refreshPosition() {
        if (isPlaying) positionMs.intValue = player.currentPosition
    }

    /** Seeks to [ms], clamped to the duration; ignored until the source is prepared. */
    fun seekTo(ms: Int) {
        AudioPlayerLambda(this, 1).invoke(ms)
    }

    /** Starts or pauses playback once the source is prepared. */
    fun togglePlay() {
        if (!readyState.value) return
        if (player.isPlaying) {
            player.pause()
            playingState.value = false
        } else {
            player.start()
            playingState.value = true
        }
    }
}
