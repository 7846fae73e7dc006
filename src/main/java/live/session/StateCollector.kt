/*
 * Collects the player's speed state into a VolumeCollector of kind 0 and suspends for as long as
 * the flow runs.
 */
package live.session

class StateCollector(private val manager: LiveSessionManager) {

    suspend fun collect() {
        manager.player.speedState.collect(VolumeCollector(manager, 0))
    }
}
