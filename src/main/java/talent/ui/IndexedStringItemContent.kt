/*
 * Renders one string-list entry as a text card inside a lazy list, after an 8dp spacer, with a
 * 1-based position. The mode only changes the integer tags given to the callback wrappers and
 * which no-op watch transform is passed. Each callback is remembered with keys, so the same
 * instance is reused across recompositions until one of its inputs changes.
 */
package talent.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import feature.talent.components.showTextCard

@Composable
fun LazyItemScope.IndexedStringItemContent(index: Int, mode: Int, items: List<String>, itemContent: (Int, String) -> Unit, onClick: (Int) -> Unit) {
    // Any mode other than 0 takes the else branch; the branches differ only in the tags given to
    // IntStringCallback and IntCallbackAction and in the NoopCallback member used.
    when (mode) {
        0 -> {
            // The index must be below items.size, or this lookup throws.
            val itemData = items[index]
            Spacer(modifier = Modifier.height(8.dp))
            // The card numbers from 1: index 0 shows as 1, and the same value is passed as
            // originalIndex.
            val displayIndex = index + 1
            // onDoubleClick is rebuilt when itemContent, index or itemData changes, but onDelete
            // only when onClick or index changes.
            showTextCard(
                index = displayIndex,
                originalIndex = displayIndex,
                data = itemData,
                onDoubleClick = remember(itemContent, index, itemData) { IntStringCallback(itemContent, index, itemData, 0) },
                onDelete = remember(onClick, index) { IntCallbackAction(index, 0, onClick) },
                onWatchTransform = remember { NoopCallback.watchTransform }
            )
        }
        else -> {
            val itemData = items[index]
            Spacer(modifier = Modifier.height(8.dp))
            val displayIndex = index + 1
            // Mode 0 uses tag 0 for both callbacks; this branch uses 1 for double click and 2 for
            // delete.
            showTextCard(
                index = displayIndex,
                originalIndex = displayIndex,
                data = itemData.toString(),
                onDoubleClick = remember(itemContent, index, itemData) { IntStringCallback(itemContent, index, itemData, 1) },
                onDelete = remember(onClick, index) { IntCallbackAction(index, 2, onClick) },
                onWatchTransform = remember { NoopCallback.watchTransformAlt }
            )
        }
    }
}
