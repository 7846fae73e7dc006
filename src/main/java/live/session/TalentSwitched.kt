/*
 * Session event naming the talent switched to, with its slot index and the total slot count.
 */
package live.session

data class TalentSwitched(val slotIndex: Int, val totalSlots: Int, val talentName: String) : SessionEvent()
