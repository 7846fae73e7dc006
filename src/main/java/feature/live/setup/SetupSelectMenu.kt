/*
 * Emits one dropdown entry per item, labelled by itemContent. The entry at selectedIndex is drawn
 * in the primary colour. Clicking an entry passes its index to onSelect and then collapses the
 * menu through expandedState. A selectedIndex outside the list highlights nothing.
 */
package feature.live.setup

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun <T> ColumnScope.SetupSelectMenu(
    items: List<T>,
    onSelect: (Int) -> Any?,
    itemContent: (T) -> String,
    selectedIndex: Int,
    expandedState: MutableState<Boolean>,
) {
    items.forEachIndexed { index, item ->
        DropdownMenuItem(
            text = { Text(itemContent(item), color = if (index == selectedIndex) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium) },
            onClick = androidx.compose.runtime.remember(onSelect, index) {
                { onSelect(index); expandedState.value = false }
            }
        )
    }
}
