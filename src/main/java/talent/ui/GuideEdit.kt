/*
 * Dialog event carrying an index and the edited content text.
 */
package talent.ui


data class GuideEdit(val index: Int, val content: String) : TalentDialogEvent()
