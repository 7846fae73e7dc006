/*
 * Collects the player's volume state into a VolumeCollector of kind 1 and suspends while the flow
 * runs.
 */
package live.session

class SecondaryFlowCollector(private val manager: LiveSessionManager) {

    suspend fun collect() {
        manager.player.volumeState.collect(VolumeCollector(manager, 1))
    }
}
