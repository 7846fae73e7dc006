/*
 * TalentDialogEvent subtype carrying an index and its new content string.
 */
package talent.ui


data class RefEdit(val index: Int, val content: String) : TalentDialogEvent()
