/*
 * Emits one TagChip per string inside a flow row, wiring each chip's remove action back to the
 * shared callback with that chip's own text.
 */
package app.live.components

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class TagListContent(
    val onItemRemove: (String) -> Unit,
    val items: List<String>
) {
    @Composable
    operator fun FlowRowScope.invoke() {
        items.forEach {

            // Keyed on both the callback and the text, so the closure survives recomposition until
            // either changes; duplicate strings still each get their own slot.
            val onClose = remember(onItemRemove, it) { { onItemRemove(it) } }

            TagChip(
                text = it,
                onRemove = onClose,
                modifier = Modifier.padding(end = 8.dp, bottom = 6.dp)
            )
        }
    }
}
