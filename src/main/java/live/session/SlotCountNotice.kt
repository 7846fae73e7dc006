/*
 * Emits TalentSwitched with the manager's current slot index, the configured slot count and this
 * slot's talent title.
 */
package live.session

import com.gartavo.ealive.core.model.TalentSlot

internal class SlotCountNotice(
    private val manager: LiveSessionManager,
    private val slot: TalentSlot,
) {
    suspend fun send() {
        val slotIndex = manager.slotIndex
        val totalSlots = manager.liveConfig.talentSlots.size
        // A null title is replaced by a fixed placeholder name.
        val talentName = slot.talent.title ?: "未知"
        manager.voiceChannel.emit(TalentSwitched(slotIndex, totalSlots, talentName))
    }
}
