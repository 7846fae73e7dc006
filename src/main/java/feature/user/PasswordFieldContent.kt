/*
 * Wraps a text field's inner editor in a full-size Box that aligns content to the start and the
 * vertical center. A faded placeholder is drawn behind the editor.
 */
package feature.user

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Decoration box of the password field: shows the placeholder while the value is empty.
class PasswordFieldContent(
    private val value: String,
    private val placeholder: String,
) {

    @Composable
    operator fun invoke(
        innerTextField: @Composable () -> Unit,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Tests emptiness, not blankness, so a value of only spaces hides the placeholder.
            if (value.isEmpty()) {
                // Half alpha on onSurfaceVariant sets the hint apart from real input.
                Text(
                    text = placeholder,
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                    ),
                )
            }
            // Drawn after the placeholder so it sits on top, and drawn unconditionally so the
            // field stays editable while empty.
            innerTextField()
        }
    }
}
