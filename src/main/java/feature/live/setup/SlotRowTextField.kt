/*
 * Decorates a slot's duration field by showing a faint "0" placeholder behind the inner text field
 * whenever the slot has no positive duration.
 */
package feature.live.setup

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

class SlotRowTextField(private val slot: SelectedSlotUiState) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(contentAlignment = Alignment.CenterStart) {
            // The check uses <= 0 rather than == 0, so a negative duration also counts as empty
            // and shows the placeholder. The field itself is drawn last and always appears.
            if (slot.durationMinutes <= 0) {
                Text(
                    text = "0",
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(
                        alpha = 0.4f,
                    ),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            innerTextField()
        }
    }
}
