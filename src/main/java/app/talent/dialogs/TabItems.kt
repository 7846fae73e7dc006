package app.talent.dialogs

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The tabs of the talent detail screen's tab row; the selected one is highlighted. */
@Composable
fun TabItems(selectedTabIndex: Int, onTabSelected: (Int) -> Unit, tabs: List<String>) {
    tabs.forEachIndexed { index, title ->
        Tab(
            selected = index == selectedTabIndex,
            onClick = { onTabSelected(index) },
            text = { Text(title) },
        )
    }
}
