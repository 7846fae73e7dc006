/*
 * Draws a fixed, non-interactive menu row for log management, with a title and a subtitle stacked
 * on the left and a forward arrow on the right. Content is a ColumnScope extension declared inside
 * a class, so a caller needs both an instance and a Column scope to call it. The row itself
 * handles no clicks, so any click behavior must come from the caller's modifiers or container.
 */
package app.developer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * DeveloperMenuItemContent - 开发者菜单项内容组件
 *
 * 这是一个用于显示日志管理菜单项的内容组件。
 */
class DeveloperMenuItemContent {

    /**
     * 显示菜单项内容的组合函数
     */
    @Composable
    fun ColumnScope.Content() {
        // Full width with 16dp padding on every side. SpaceBetween keeps the arrow at the far end,
        // and the text column's weight fills the space in between.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this column all the width left after the icon is measured, so long
            // text wraps instead of pushing the arrow out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title uses titleMedium in the surface content color. The subtitle below uses
                // a smaller, muted style, which makes a visual hierarchy.
                Text(
                    text = "日志管理",
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurface
                )
                // Adds a fixed 4dp gap between the title and the subtitle.
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "查看和管理应用日志文件",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // A null contentDescription marks the arrow as decorative, so accessibility services
            // skip it.
            Icon(
                imageVector = androidx.compose.material.icons.Icons.Default.ArrowForward,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
