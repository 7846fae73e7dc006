/*
 * Shows an edit icon button and a delete icon button in a row, 8dp apart, and forwards each press
 * unchanged to the matching callback.
 */
package talent.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.designsystem.component.ButtonStyle
import app.designsystem.component.ElActionIconButton

@Composable
fun TalentActionsContent(onEdit: () -> Unit, onDelete: () -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        ElActionIconButton(icon = Icons.Outlined.Edit, label = "编辑", onClick = onEdit)
        // The delete button uses the destructive style so that it stands apart from edit; the
        // labels are the Chinese words for edit and delete.
        ElActionIconButton(icon = Icons.Outlined.Delete, label = "删除", onClick = onDelete, style = ButtonStyle.Destructive)
    }
}
