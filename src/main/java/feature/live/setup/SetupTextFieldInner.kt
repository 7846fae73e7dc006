/*
 * Shows a dimmed placeholder hint, start-aligned in a full-size box, while the input string is
 * empty, and draws the actual inner text field in every case.
 */
package feature.live.setup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class SetupTextFieldInner(private val input: String) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.CenterStart) {
            // The hint is drawn before innerTextField in the same Box, so the field's text and
            // cursor sit on top of it, and it vanishes as soon as input has any character.
            if (input.isEmpty()) {
                Text(
                    text = "粘贴或输入直播链接",
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            innerTextField()
        }
    }
}
