/*
 * Keeps positionMs in step with the controller's player while it plays. poll returns as soon as
 * playback stops.
 */
package app.audio

import kotlinx.coroutines.delay

class PositionPoller(val owner: AudioPlayerController) {
    suspend fun poll() {
        while (owner.isPlaying()) {
            owner.run {
                if (isPlaying()) {
                    positionMs.intValue = player.currentPosition
                }
            }
            // A 120 ms pause gives about eight position updates per second.
            delay(120)
        }
    }
}
