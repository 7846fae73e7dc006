package app.callbacks

import app.logging.AppLogger
import live.session.AudioPlayer
import live.session.PlayerRunnable

/**
 * The live player's MediaPlayer error callback (kind 2, as the player wires it): counts the
 * error and moves on to the next item, so one bad source does not stop the loop.
 */
class ErrorHandler(private val player: AudioPlayer, private val kind: Int) {
    operator fun invoke(what: Int, extra: Int) {
        player.errorCount++
        AppLogger.logger.warn(
            "播放出错 what=$what extra=$extra | 第 ${player.errorCount} 次 | voice=${player.currentSegment?.id}"
        )
        player.playbackStarted = false
        // Posted, so the next item starts outside MediaPlayer's own callback.
        player.handler.post(PlayerRunnable(player, 1))
    }
}
