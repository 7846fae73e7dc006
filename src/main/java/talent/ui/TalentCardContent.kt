/*
 * Lays out one talent row as a Material 3 list item, with the title as the headline, a count badge
 * in front and the edit and delete buttons at the end, on the high surface-container color.
 */
package talent.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
fun ColumnScope.TalentCardContent(title: String, count: Int, onEdit: () -> Unit, onDelete: () -> Unit) {
    // The ColumnScope receiver limits callers to a Column's content, although the body uses no
    // member of that scope.
    ListItem(
        headlineContent = { Text(title, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyLarge) },
        leadingContent = { CountBadge(count) },
        trailingContent = { TalentActionsContent(onEdit, onDelete) },
        colors = ListItemDefaults.colors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
        ),
    )
}
