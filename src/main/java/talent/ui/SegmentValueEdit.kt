package talent.ui

/**
 * Opens the goods-index (商品讲解) editor of a segment; [value] is the index as text.
 */
data class SegmentValueEdit(val id: Int, val content: String, val value: String, val delay: Int) : TalentDialogEvent()
