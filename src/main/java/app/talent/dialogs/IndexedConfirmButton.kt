package app.talent.dialogs

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import talent.ui.TalentViewModel2

/**
 * Confirm of the voice-switch dialog (kind 0, [value] is the chosen voice id) and of the deep
 * training dialog (kind 1, [value] is the talent id); both run [ResetVoiceAction].
 */
class IndexedConfirmButton(
    private val value: Int,
    private val kind: Int,
    private val onDone: () -> Unit,
    private val viewModel: TalentViewModel2,
) {
    @Composable
    operator fun invoke() {
        val onClick = remember(viewModel, value, onDone, kind) { ResetVoiceAction(viewModel, value, onDone, kind) }
        TextButton(
            onClick = { onClick.invoke() },
            content = if (kind == 0) ButtonLabelLambdas.fifthDialogConfirmLabel else ButtonLabelLambdas.sixthDialogConfirmLabel,
        )
    }
}
