/*
 * Wraps the delete-segment confirm as a callable object whose composable invoke deletes the
 * event's segment through the view model and then closes the dialog.
 */
package app.talent.dialogs

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import talent.ui.SegmentDelete
import talent.ui.TalentViewModel2

/** Error-coloured confirm of the delete-segment dialog. */
class SegmentDeleteButton(
    private val talentId: Int,
    private val event: SegmentDelete,
    private val onDone: () -> Unit,
    private val viewModel: TalentViewModel2,
) {
    @Composable
    operator fun invoke() {
        // The click lambda is rebuilt whenever one of the four keys changes, so it never keeps an
        // older segment id.
        val onClick = remember(viewModel, event, onDone, talentId) {
            {
                // For a delete, the content, goods index and delay are fixed at "", 0 and null.
                // onDone runs after save is called.
                viewModel.save("delete", event.segmentId, talentId, "", 0, null)
                onDone()
            }
        }
        TextButton(onClick = onClick, colors = errorTextButtonColors(), content = ButtonLabelLambdas.firstDialogConfirmLabel)
    }
}
