/*
 * Composable bar showing the app icon, a labelled score and a refresh text button that calls
 * onClick. An outer row pushes the icon-and-score group and the button to opposite ends, with both
 * vertically centred. The score text reads the score state, so it recomposes when that value
 * changes, and it falls back to a placeholder while user is null.
 */
package feature.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartavo.ealive.R
import com.gartavo.ealive.core.model.User

class ScoreBarContent(
    val onClick: () -> Unit,
    val user: User?,
    val score: State<Int>,
) {
    /**
     * The scope is the card's column; it is not read here.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Full width with 16dp horizontal and 14dp vertical padding; SpaceBetween puts the first
        // child at the start and the button at the end.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Decorative: contentDescription is null, so accessibility services skip it.
                Image(
                    painter = painterResource(R.drawable.app_icon),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                )
                // Label above value with 1dp between them, both start-aligned.
                Column(
                    verticalArrangement = Arrangement.spacedBy(1.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // At 65% opacity the label is dimmer than the value below, which uses the full
                    // secondary-container content color.
                    Text(
                        text = "我的算力",
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.65f),
                    )
                    // Score is only shown once a user is loaded
                    Text(
                        text = if (user != null) score.value.toString() else "--",
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.onSecondaryContainer,
                    )
                }
            }
            // Icon, a gap, then a label, all in the primary color; the button does nothing but
            // forward to onClick.
            TextButton(onClick = onClick) {
                Icon(
                    imageVector = Icons.Default.Refresh,
                    contentDescription = "Refresh",
                    tint = MaterialTheme.colorScheme.primary,
                )
                // Keeps the icon and label 4dp apart inside the button's content row.
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "获取",
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.Medium,
                    color = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }
}
