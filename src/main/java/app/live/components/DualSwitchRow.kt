/*
 * A stateless Compose row that shows a label on the left and, on the right, two captioned switches
 * followed by a small text field with a unit caption after it. Every value comes from the caller:
 * the switch states arrive as Ints and the field text as a String, and each change is reported
 * through a callback. The row only shows a new state once the caller updates its own state and
 * recomposes.
 */
package app.live.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Each switch shows on only when its state equals 1, so values such as 0, 2 or -1 all show off.
 * The callbacks get the requested Boolean, and the caller must turn it back into an Int, or the
 * switch snaps back. The input text is passed through unchecked.
 */
@Composable
fun DualSwitchWithIntervalRow(
    label: String,
    voiceState: Int,
    onVoiceChange: (Boolean) -> Unit,
    textState: Int,
    onTextChange: (Boolean) -> Unit,
    inputValue: String,
    onInputChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The theme colors are read once, and primary is shared by the checked tracks, the underline
    // and the cursor, so these three always match.
    val colors = MaterialTheme.colorScheme
    val primary = colors.primary

    // The fixed 50dp height and SpaceBetween push the label to the left edge and the control
    // cluster to the right edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.labelLarge,
            color = colors.onSurface
        )

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "语音",
                style = MaterialTheme.typography.labelSmall,
                color = colors.onSurface
            )
            // scale(0.7f) only shrinks what is drawn, not the layout size, so the visible gap
            // around each switch is wider than the 4dp and 8dp spacers suggest.
            Switch(
                checked = voiceState == 1,
                onCheckedChange = onVoiceChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = colors.onPrimary,
                    checkedTrackColor = primary,
                    uncheckedThumbColor = colors.outline,
                    uncheckedTrackColor = colors.surfaceVariant
                ),
                modifier = Modifier.scale(0.7f)
            )

            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = "文字",
                style = MaterialTheme.typography.labelSmall,
                color = colors.onSurface
            )
            Switch(
                checked = textState == 1,
                onCheckedChange = onTextChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = colors.onPrimary,
                    checkedTrackColor = primary,
                    uncheckedThumbColor = colors.outline,
                    uncheckedTrackColor = colors.surfaceVariant
                ),
                modifier = Modifier.scale(0.7f)
            )

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = "间隔",
                style = MaterialTheme.typography.labelSmall,
                color = colors.onSurface
            )

            Spacer(modifier = Modifier.width(4.dp))

            // The field has no keyboard type or input filter, so any characters can be typed. At
            // 30dp wide it shows only a few digits, and the caller must parse or reject the text.
            BasicTextField(
                value = inputValue,
                onValueChange = onInputChange,
                textStyle = MaterialTheme.typography.labelLarge.copy(
                    color = colors.onSurface,
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier
                    .width(30.dp)
                    .drawBehind(
                        // Underline in the primary color beneath the input
                        remember<DrawScope.() -> Unit>(primary) {
                            {
                                // The line runs along y = size.height, the field's bottom edge.
                                // Because the 1dp stroke is centred on that edge, half of it falls
                                // below the field.
                                drawLine(
                                    color = primary,
                                    start = Offset(0f, size.height),
                                    end = Offset(size.width, size.height),
                                    strokeWidth = 1.dp.toPx()
                                )
                            }
                        }
                    ),
                cursorBrush = SolidColor(primary)
            )

            // This caption follows the field directly, with no spacer in between.
            Text(
                text = "秒",
                style = MaterialTheme.typography.labelSmall,
                color = colors.onSurface
            )
        }
    }
}
