package app.talent.dialogs

import talent.ui.GuideEdit
import talent.ui.RefEdit
import talent.ui.TalentDialogEvent
import talent.ui.TalentViewModel2

/**
 * Confirm action of the text dialogs of the 知识库 (kind 0, [RefEdit]) and 场控 (kind 1,
 * [GuideEdit]) tabs. A negative index adds the text, any other replaces that line. Closes the
 * dialog afterwards.
 */
class ResourceEditAction(
    private val kind: Int,
    private val event: TalentDialogEvent,
    private val onDone: () -> Unit,
    private val viewModel: TalentViewModel2,
) : (String) -> Unit {
    override fun invoke(text: String) {
        val (field, index) = when (kind) {
            0 -> "referenceMaterial" to (event as RefEdit).index
            else -> "guide" to (event as GuideEdit).index
        }
        viewModel.updateField(field, if (index >= 0) "update" else "add", index, text)
        onDone()
    }
}
