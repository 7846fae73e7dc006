/*
 * Reloads playback for a slot's talent in a fixed order: it stops the player, loads that talent's
 * voices, then restarts the player, the segment runner and the timer named voice_sync_timer.
 */
package live.session

import com.gartavo.ealive.core.model.TalentSlot

internal class TalentSlotSync(
    private val manager: LiveSessionManager,
    private val slot: TalentSlot,
) {
    suspend fun sync() {
        manager.player.stop()
        manager.loadTalentVoices(slot.talentId)
        manager.player.start()
        manager.startSegmentRunner()
        manager.timerManager.start("voice_sync_timer")
    }
}
