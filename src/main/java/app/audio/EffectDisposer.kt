/*
 * Disposes an audio player when its Compose effect leaves. Kind 0 releases an
 * AudioPlayerController's MediaPlayer. Any other kind treats the owner as an AudioPlayer. Release
 * errors are logged, not rethrown.
 */
package app.audio

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult
import app.designsystem.component.AudioPlayer
import app.logging.AppLogger

class EffectDisposer(
    val owner: Any,
    val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
        // The owner is cast by kind, so passing a mismatched owner throws ClassCastException.
        0 -> (owner as AudioPlayerController).run {
        try {
                player.release()
            } catch (error: Exception) {
                AppLogger.error("释放对比试听播放器失败", throwable = error)
            }
        }
        else -> (owner as AudioPlayer).run {
        try {
                player.release()
            } catch (error: Exception) {
                Log.e("ElAudioPlayer", "释放播放器失败", error)
            }
        }
    }
    }
}
