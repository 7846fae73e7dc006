package live.session

import com.gartavo.ealive.core.model.TalentSlot

internal class TalentSlotSync(
    private val manager: LiveSessionManager,
    private val slot: TalentSlot,
) {
    suspend fun sync() {
        manager.player.stopPlayback()
        manager.loadTalentVoices(slot.talentId)
        manager.player.startPlayback()
        manager.startSegmentRunner()
        manager.timerManager.cancel("voice_sync_timer")
    }
}
