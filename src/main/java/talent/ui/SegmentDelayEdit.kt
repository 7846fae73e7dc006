/*
 * Has SegmentContentEdit's fields; its distinct type separates the two events.
 */
package talent.ui


data class SegmentDelayEdit(val id: Int, val content: String, val goodsIndex: Int, val delay: Int) :
    TalentDialogEvent()
