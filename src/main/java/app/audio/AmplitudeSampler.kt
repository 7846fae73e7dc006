/*
 * While recording stays on, this polls the recorder's peak amplitude every 70 ms into a rolling
 * window of at most 56 normalized levels, which the bar drawer reads.
 */
package app.audio

import android.media.MediaRecorder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * -- 采样录音输入幅度。 --
 */
class AmplitudeSampler(val levels: SnapshotStateList<Float>, val audioRecording: MutableState<Boolean>, val recorder: MutableState<MediaRecorder?>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        levels.clear()
        if (!(audioRecording.value)) return
        while (audioRecording.value) {
            // A missing recorder, or a read that throws, counts as silence (0).
            val amplitude = runCatching { recorder.value?.maxAmplitude ?: 0 }.getOrDefault(0)
            // Example: 6000 maps to 0.5, and silence floors at 0.06 so bars stay visible.
            levels.add((amplitude / 12_000f).coerceIn(0.06f, 1f))
            if (levels.size > 56) levels.removeAt(0)
            delay(70L)
        }
    }
}
