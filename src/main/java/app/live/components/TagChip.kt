/*
 * Draws a removable tag: a rounded, lightly tinted row holding the tag text and a small clear
 * icon, both in the theme's primary colour. Only the icon takes taps. The rest of the chip has no
 * click handler, so [onRemove] can only be triggered from the icon.
 */
package app.live.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** A tag with its text and a clear icon; tapping the icon calls [onRemove]. */
@Composable
fun TagChip(
    text: String,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so any size or padding it sets applies outside the clip,
    // tint and inner padding added here. The end padding is half the start padding, which leaves
    // the icon nearer the chip's edge than the text.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.1f))
            .padding(start = 8.dp, end = 4.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelMedium,
        )
        Spacer(Modifier.width(2.dp))
        // The 16dp icon is clipped to a circle (8dp corners on a 16dp square) before clickable is
        // applied, so the press ripple stays round and the tap area is that circle.
        Icon(
            imageVector = Icons.Filled.Clear,
            contentDescription = "删除",
            tint = MaterialTheme.colorScheme.primary.copy(alpha = 0.6f),
            modifier = Modifier.size(16.dp).clip(RoundedCornerShape(8.dp)).clickable(onClick = onRemove),
        )
    }
}
