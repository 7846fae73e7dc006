package app.audio

import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.DisposableEffectResult
import app.designsystem.component.AudioPlayer
import app.logging.AppLogger

class EffectDisposer(
    val owner: Any,
    val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
        // Release failures are logged, not rethrown, so disposal always completes.
        0 -> (owner as AudioPlayerController).run {
        try {
                player.release()
            } catch (error: Exception) {
                AppLogger.error("释放对比试听播放器失败", throwable = error)
            }
        }
        1 -> {
            // Throws if the launcher was never initialized.
            val launcher = (owner as f.a_2).a ?: throw IllegalStateException("Launcher has not been initialized")
            val registry = launcher.b
            val key = launcher.c
            // The request-code mappings for this key are removed only when d does not contain it.
            if (!registry.d.contains(key)) {
                val requestCode = registry.b.remove(key)
                if (requestCode != null) {
                    registry.a.remove(requestCode)
                }
            }
            // Each map drops its entry for this key; any pending result found is logged first.
            registry.e.remove(key)
            val parsedPendingResults = registry.f
            if (parsedPendingResults.containsKey(key)) {
                Log.w(
                    "ActivityResultRegistry",
                    "Dropping pending result for request $key: ${parsedPendingResults[key]}",
                )
                parsedPendingResults.remove(key)
            }
            val pendingResults = registry.g
            if (pendingResults.containsKey(key)) {
                Log.w(
                    "ActivityResultRegistry",
                    "Dropping pending result for request $key: " +
                        (E3.f_2.Z(pendingResults, key, ActivityResult::class.java) as ActivityResult?),
                )
                pendingResults.remove(key)
            }
            if (registry.c[key] != null) {
                throw ClassCastException()
            }
        }
        else -> (owner as AudioPlayer).run {
        try {
                mediaPlayer.release()
            } catch (error: Exception) {
                Log.e("ElAudioPlayer", "释放播放器失败", error)
            }
        }
    }
    }
}
