package live.session

import com.gartavo.ealive.core.model.TalentSlot

internal class SlotCountNotice(
    private val manager: LiveSessionManager,
    private val slot: TalentSlot,
) {
    suspend fun send() {
        val slotIndex = manager.slotIndex
        val totalSlots = manager.liveConfig.voices.size
        val talentName = slot.talent.name ?: "未知"
        manager.voiceChannel.emit(SessionEvent.TalentSwitched(slotIndex, totalSlots, talentName))
    }
}
