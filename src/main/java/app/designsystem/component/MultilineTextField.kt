/*
 * Draws a fixed-height, rounded multiline text input with a placeholder, a character counter and a
 * clear button, all inside BasicTextField's decoration box. The text belongs to the caller: value
 * comes in, and changes go back out through onValueChange. Typed edits reach the caller only if
 * they stay within maxLength. The one piece of state kept here is whether the field has focus, and
 * that flag sets the shadow elevation, the border width and colour, and whether the placeholder
 * shows.
 */
package app.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun MultilineTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    maxLength: Int = 20000,
    height: Dp = 200.dp,
    modifier: Modifier = Modifier
) {
    // This is local UI state, set by the focus callback on the outer Box. Because the frame
    // styling and the placeholder both read it, a focus change recomposes them together.
    var isFocused by remember { mutableStateOf(false) }
    val elevation = if (isFocused) 2.dp else 0.5.dp
    val borderWidth = if (isFocused) 2.dp else 1.dp
    val surfaceColor = MaterialTheme.colorScheme.surfaceVariant
    val onSurfaceColor = MaterialTheme.colorScheme.onSurface
    val outlineColor = MaterialTheme.colorScheme.outline
    val borderColor = if (isFocused) MaterialTheme.colorScheme.primary else outlineColor
    val placeholderColor = MaterialTheme.colorScheme.onSurfaceVariant
    val cursorColor = MaterialTheme.colorScheme.primary
    val errorColor = MaterialTheme.colorScheme.error
    val tertiaryColor = MaterialTheme.colorScheme.tertiary
    // Shadow and clip use the same 16dp shape, so the shadow lines up with the clipped background.
    // The border is drawn over the background, and padding comes after it so the 15dp inset sits
    // inside the border. onFocusChanged on this parent reports focus gained by the BasicTextField
    // below it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = elevation,
                shape = RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(16.dp))
            .background(surfaceColor)
            .border(
                width = borderWidth,
                color = borderColor,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(15.dp)
            .onFocusChanged { focusState ->
                isFocused = focusState.isFocused
            }
    ) {
        // An edit whose result would exceed maxLength is dropped whole, not cut short. With the
        // default 20000, a paste that would make 20005 characters leaves the value unchanged,
        // while one that makes exactly 20000 goes through.
        BasicTextField(
            value = value,
            onValueChange = { newText ->
                if (newText.length <= maxLength) {
                    onValueChange(newText)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(height),
            textStyle = MaterialTheme.typography.bodyMedium.copy(
                color = onSurfaceColor
            ),
            cursorBrush = SolidColor(cursorColor),
            decorationBox = { innerTextField ->
                Column(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // weight(1f) gives the text area whatever is left of the fixed field height
                    // after the 20dp counter row.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                    ) {
                        // The placeholder shows only while the field is both unfocused and empty,
                        // so it is hidden as soon as the user focuses the field to type.
                        if (!isFocused && value.isEmpty()) {
                            Text(
                                text = placeholder,
                                style = MaterialTheme.typography.bodyMedium,
                                color = placeholderColor,
                                modifier = Modifier.align(Alignment.TopStart)
                            )
                        }
                        innerTextField()
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(20.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Character counter, highlighted near and at the limit
                        Text(
                            text = "${value.length}/$maxLength",
                            style = MaterialTheme.typography.labelSmall,
                            color =
                                when {
                                    // With maxLength 20000, exactly 20000 characters uses the
                                    // error colour. The tertiary check is strictly above 18000, so
                                    // 18001 to 19999 use tertiary and 18000 or fewer keep the
                                    // placeholder colour.
                                    value.length == maxLength -> errorColor
                                    value.length > maxLength * 0.9 -> tertiaryColor
                                    else -> placeholderColor
                                }
                        )
                        // The clear button appears only when there is text. It sends the empty
                        // string straight to the caller without going through the length check.
                        if (value.isNotEmpty()) {
                            IconButton(
                                onClick = { onValueChange("") },
                                modifier = Modifier.padding(start = 4.dp)
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.Clear,
                                    contentDescription = null
                                )
                            }
                        }
                    }
                }
            }
        )
    }
}
