/*
 * While the player is playing, copies its current position into positionMs every 120 ms, then
 * returns.
 */
package app.designsystem.component

import kotlinx.coroutines.delay

internal suspend fun pollPosition(player: AudioPlayer) {
    while (player.isPlaying) {
        if (player.isPlaying) {
            player.positionMs.intValue = player.player.currentPosition
        }
        delay(120)
    }
}
