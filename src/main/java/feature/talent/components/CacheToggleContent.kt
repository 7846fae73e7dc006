/*
 * Builds the RowScope content of the cache expand/collapse button. Collapsed, it shows the number
 * of cached items with a down arrow; expanded, it shows "收起" with an up arrow. The function itself
 * is not composable and only returns the composable lambda, and items is read only for its size.
 */
package feature.talent.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// 缓存展开/收起按钮的内容
fun CacheToggleContent(
        expanded: Boolean,
        items: ArrayList<*>
): @Composable RowScope.() -> Unit = {
    Text(
            text = if (expanded) "收起" else "缓存 ${items.size}",
            style = MaterialTheme.typography.labelMedium
    )
    Icon(
            imageVector = if (expanded) {
                Icons.Default.KeyboardArrowUp
            } else {
                Icons.Default.KeyboardArrowDown
            },
            contentDescription = null,
            modifier = Modifier.size(16.dp)
    )
}
