/*
 * TalentDialogEvent subtype carrying id, content, goodsIndex and delay together.
 */
package talent.ui


data class SegmentContentEdit(val id: Int, val content: String, val goodsIndex: Int, val delay: Int) :
    TalentDialogEvent()
