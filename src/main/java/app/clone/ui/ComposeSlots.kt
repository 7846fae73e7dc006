/*
 * Draws one of three small composable slots, chosen by kind. For 0 and 1 it casts valueHolder to a
 * String and shows a dimmed placeholder Text only while that string is empty, then calls inner so
 * the caller's field content follows the hint. Any other kind ignores inner and shows a countdown
 * label read from a MutableState<Int>.
 */
package app.clone.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.audio.StudioPalette

class ComposeSlots(val kind: Int, val valueHolder: Any) {
    @Composable
    fun Slot(inner: @Composable () -> Unit) {
        if (kind == 0) {
            val value = valueHolder as String
            if (value.isEmpty()) {
                Text(text = "给这个声音起个名字", style = MaterialTheme.typography.bodyLarge, color = StudioPalette.textSecondary)
            }
            inner()
        } else if (kind == 1) {
            if ((valueHolder as String).isEmpty()) {
                Text(
                    text = "输入话术内容…",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
                )
            }
            inner()
        } else {
            // Remaining seconds of the verification code countdown; 0 means a code can be sent.
            val countdownState = valueHolder as MutableState<Int>
            // At 0 the label offers to send a code in the primary colour; a value of 42 shows
            // "42s" in the muted variant colour.
            val text = if (countdownState.value == 0) "发送验证码" else "${countdownState.value}s"
            val tint = if (countdownState.value == 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
            Text(text = text, style = MaterialTheme.typography.bodySmall, color = tint)
        }
    }
}
