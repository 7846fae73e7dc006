package feature.live.setup

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ColumnScope.SetupSelectMenu(
    items: List<Any?>,
    onSelect: (Any?) -> Unit,
    itemContent: (Any?) -> String,
    selectedIndex: Int,
    expandedState: MutableState<Boolean>,
) {
    items.forEachIndexed { index, item ->
        DropdownMenuItem(
            text = { SetupSelectRowText(itemContent, item, index, selectedIndex) },
            onClick = androidx.compose.runtime.remember(onSelect, index) {
                SetupCallbackAction(index, expandedState, onSelect)
            }
        )
    }
}
