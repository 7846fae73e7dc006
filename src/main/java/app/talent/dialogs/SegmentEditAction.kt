package app.talent.dialogs

import talent.ui.SegmentContentEdit
import talent.ui.SegmentDelayEdit
import talent.ui.SegmentValueEdit
import talent.ui.TalentDialogEvent
import talent.ui.TalentViewModel2

/**
 * Confirm action of the segment dialogs: kind 0 gets the edited text (a negative segment id adds
 * a segment), kind 1 the delay in seconds, kind 2 the goods index as text. It saves through
 * [TalentViewModel2.save], then closes the dialog.
 */
class SegmentEditAction private constructor(
    private val kind: Int,
    private val talentId: Int,
    private val event: TalentDialogEvent,
    private val onDone: () -> Unit,
    private val viewModel: TalentViewModel2,
) : (Any?) -> Unit {

    constructor(talentId: Int, event: SegmentContentEdit, onDone: () -> Unit, viewModel: TalentViewModel2) :
        this(0, talentId, event, onDone, viewModel)

    constructor(viewModel: TalentViewModel2, event: TalentDialogEvent, talentId: Int, onDone: () -> Unit, kind: Int) :
        this(kind, talentId, event, onDone, viewModel)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val edit = event as SegmentContentEdit
                if (edit.id < 0) {
                    viewModel.save("add", 0, talentId, value as String, 0, null)
                } else {
                    viewModel.save("edit", edit.id, talentId, value as String, edit.goodsIndex, edit.delay)
                }
            }
            1 -> {
                val edit = event as SegmentDelayEdit
                viewModel.save("edit", edit.id, talentId, edit.content, edit.goodsIndex, value as Int)
            }
            else -> {
                val edit = event as SegmentValueEdit
                // Text that is no number counts as no goods (0).
                val goodsIndex = (value as String).trim().toIntOrNull() ?: 0
                viewModel.save("edit", edit.id, talentId, edit.content, goodsIndex, edit.delay)
            }
        }
        onDone()
    }
}
