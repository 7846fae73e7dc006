/*
 * While playback is on, this adds one to the seconds counter about once a second. The increment
 * runs before the stop check, so a stop during a wait still adds that second.
 */
package app.audio

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * -- 录音计时器。 --
 * 只要开始播放就每秒递增一次。
 */
class TimerCounterEffect(val audioPlaying: MutableState<Boolean>, val audioSeconds: MutableState<Int>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!(audioPlaying.value)) return
        delay(1_000L)
        while (true) {
            audioSeconds.value += 1
            if (!(audioPlaying.value)) break
            delay(1_000L)
        }
    }
}
