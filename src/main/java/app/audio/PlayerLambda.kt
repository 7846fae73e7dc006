/*
 * Dispatches controller actions by kind. Kind 0 builds a kind-0 EffectDisposer. Kind 1 handles a
 * tap on a CompareTrack. Any other kind seeks to an Int position in ms. Kinds 1 and 2 return Unit.
 */
package app.audio

class PlayerLambda(
    val owner: AudioPlayerController,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
        0 -> return EffectDisposer(owner, 0)
        1 -> owner.run {
        val track = value as CompareTrack
        val source = sources[track]
                if (!source.isNullOrBlank()) {
                    // Tapping the track already selected toggles play and pause. Tapping another
                    // track loads it and starts it once prepared.
                    if (track == currentTrack.value) {
                        togglePlayback()
                    } else {
                        owner.load(track, autoPlay = true)
                    }
                }
        }
        else -> owner.run {
        val position = value as Int
        if (preparedState.value) {
                    // With a duration of 60000 ms, a request for 75000 becomes 60000 and one for
                    // -5 becomes 0.
                    val safeValue = position.coerceIn(0, durationMs.intValue)
                    player.seekTo(safeValue)
                    positionMs.intValue = safeValue
                }
        }
    }
        return Unit
    }
}
