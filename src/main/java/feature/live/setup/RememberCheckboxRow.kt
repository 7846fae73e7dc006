/*
 * Draws a checkbox row whose tick mirrors persistUrl in the shared UI state, with the whole row,
 * not the checkbox, taking the taps.
 */
package feature.live.setup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class RememberCheckboxRow(
    val viewModel: LiveSetupViewModel,
    val state: State<LiveConfigUiState>,
) {
    @Composable
    operator fun invoke() {
        // The handler is remembered with viewModel as its key, so the same
        // RefreshAction(viewModel, 2) is reused across recompositions and is rebuilt only when the
        // view model changes.
        Row(
            modifier = Modifier.clickable(onClick = remember(viewModel) { RefreshAction(viewModel, 2) }).padding(start = 4.dp),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically,
        ) {
            // With onCheckedChange null the checkbox takes no input of its own, so a tap goes to
            // the row, and the tick changes only when persistUrl changes in state.
            Checkbox(
                checked = state.value.persistUrl, onCheckedChange = null,
                modifier = Modifier.size(24.dp),
            )
            // The 4dp spacers on both sides of the label keep the gaps inside the clickable area.
            Spacer(modifier = Modifier.width(4.dp))
            Text(text = "记住", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            Spacer(modifier = Modifier.width(4.dp))
        }
    }
}
