/*
 * Renders uiState's globalError as small, medium-weight text in the on-error-container color,
 * padded 14dp horizontally and 10dp vertically.
 */
package feature.user

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class ErrorText(
    val uiState: State<ChangePwdUiState>,
) {
    @Composable
    operator fun invoke() {
        // globalError is asserted non-null, so this must only be shown while an error is set; a
        // null value throws.
        Text(
            text = uiState.value.globalError!!,
            modifier =
                Modifier
                    .padding(horizontal = 14.dp, vertical = 10.dp),
            color = MaterialTheme.colorScheme.onErrorContainer,
            style = MaterialTheme.typography.bodySmall,
            fontWeight = FontWeight.Medium,
        )
    }
}
