/*
 * A function object whose task is picked by kind. Kind 0 casts the value to DisposableEffectScope
 * and returns an EffectDisposer for the player. Any other kind seeks to the value as an Int.
 */
package app.designsystem.component

import androidx.compose.runtime.DisposableEffectScope
import app.audio.EffectDisposer

class AudioPlayerLambda(
    private val player: AudioPlayer,
    private val kind: Int, // 0 = DisposableEffect 清理，其他 = 拖动进度跳转
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                value as DisposableEffectScope
                return EffectDisposer(player, 2)
            }
            else -> {
                val target = value as Int
                if (player.readyState.value) {
                    // With duration 60000, a target of 75000 seeks to 60000, and a target of -5
                    // seeks to 0.
                    val ms = target.coerceIn(0, player.durationMs.intValue)
                    player.player.seekTo(ms)
                    player.positionMs.intValue = ms
                }
                return Unit
            }
        }
    }
}
