/*
 * Renders a single-line verification-code field inside a rounded, outlined box, optionally
 * followed by a send button that is gated by a countdown. The text is owned by the caller: value
 * comes in and every edit goes back through onValueChange. The countdown is kept locally: each new
 * stepCountDown starts emitVerificationCode again, which writes the count back, and the send
 * button is enabled only while that count is zero. Focus within the row switches the border
 * between the primary and outlineVariant colours.
 */
package app.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import app.clone.ui.ComposeSlots

object VerificationCodeInput {
    /**
     * Used by clip, background and border below so the fill, the clipping and the 1dp outline all
     * follow the same 16dp corners.
     */
    val inputShape: RoundedCornerShape = RoundedCornerShape(16.dp)

    @Composable
    fun verificationCodeField(
        value: String,
        onValueChange: (String) -> Unit,
        shouldCountDown: Boolean,
        stepCountDown: Int,
        onSendText: () -> Unit
    ) {
        // Set by the row's onFocusChanged; its only use is to pick the outline colour.
        var isFocused by remember {
            mutableStateOf(false)
        }

        // Kept as a State object, not only delegated, because the same object is passed to
        // ComposeSlots inside the button; it starts at 0, so the send button is enabled when the
        // field first appears.
        val countDownState = remember {
            mutableStateOf(0)
        }
        var countDown by countDownState

        // Keyed on stepCountDown, so a new value cancels the running coroutine and starts another,
        // which receives the count read at that moment; the callback writes each value into
        // countDownState, and that recomposes the button's enabled flag.
        LaunchedEffect(stepCountDown) {
            emitVerificationCode(stepCountDown, countDown) { countDown = it }
        }
        val outlineColor = if (isFocused) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant
        val normalInputModifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clip(inputShape)
            .background(
                MaterialTheme.colorScheme.surfaceVariant,
                shape = inputShape
            )
            .border(width = 1.dp, color = outlineColor, shape = inputShape)
            .padding(horizontal = 16.dp)
        // The row is the box that gets the shape, fill and outline, and its focus listener updates
        // isFocused when focus changes inside it.
        Row(
            modifier = normalInputModifier
                .onFocusChanged { isFocused = it.isFocused },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {

            // weight(1f) lets the field take whatever width is left after the optional send
            // button.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                textStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                singleLine = true,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                decorationBox = { innerTextField ->
                    // Shows the hint while nothing has been typed yet
                    Box(contentAlignment = Alignment.CenterStart) {
                        if (value.isEmpty()) {
                            Text(text = "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801")
                        }
                        innerTextField()
                    }
                },
            )

            // When shouldCountDown is false no button is composed, so the field fills the whole
            // row.
            if (shouldCountDown) {
                // Clicks reach onSendText only while countDown is 0; any other count, for example
                // 5, leaves the button disabled.
                TextButton(
                    onClick = onSendText,
                    enabled = countDown == 0,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp)
                ) {
                    ComposeSlots(2, countDownState).Slot {}
                }
            }

        }
    }

}
