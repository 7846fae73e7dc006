/*
 * Two tappable Material 3 buttons with a transparent background, whose icon and text take a tone
 * from toneColor based on ButtonStyle. ElActionButton is a 30 dp high rounded pill with an icon
 * and a visible label. ElActionIconButton is a circle that shows only the icon and uses the label
 * as its content description.
 */
package app.designsystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun ElActionButton(
    label: String,
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Normal,
    enabled: Boolean = true
) {
    // Surface handles the click and disables it when enabled is false. Its contentColor becomes
    // the default color of the Icon and Text inside, so the style tints both.
    Surface(
        onClick = onClick,
        modifier = modifier.height(30.dp),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        color = Color.Transparent,
        contentColor = toneColor(style)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 9.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon needs no description because the Text beside it already says the same thing
            // to screen readers.
            Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(16.dp))
            Text(
                text = label,
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

@Composable
fun ElActionIconButton(
    icon: ImageVector,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Normal,
    enabled: Boolean = true,
    compact: Boolean = false // 紧凑模式开关
) {
    // Compact mode shrinks the circle from 40 to 34 dp and the icon from 20 to 18 dp.
    val buttonSize = if (compact) 34.dp else 40.dp
    val iconSize = if (compact) 18.dp else 20.dp

    Surface(
        onClick = onClick,
        modifier = modifier.size(buttonSize),
        enabled = enabled,
        shape = CircleShape,
        color = Color.Transparent,
        contentColor = toneColor(style)
    ) {
        Box(contentAlignment = Alignment.Center) {
            Icon(icon, contentDescription = label, modifier = Modifier.size(iconSize))
        }
    }
}

@Composable
fun toneColor(style: ButtonStyle): Color = when (style) {
    ButtonStyle.Normal -> MaterialTheme.colorScheme.onSurfaceVariant
    ButtonStyle.Primary -> MaterialTheme.colorScheme.primary
    ButtonStyle.Destructive -> MaterialTheme.colorScheme.error
}
