/*
 * Shows a Material 3 scrollable tab row whose modifier background and container both use the theme
 * background color, with no edge padding, and hands the tab buttons to TabItems.
 */
package app.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.talent.dialogs.TabItems

@Composable
fun TabRow(
    tabs: List<String>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit
) {
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = Modifier.background(MaterialTheme.colorScheme.background),
        containerColor = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onSurface,
        edgePadding = 0.dp
    ) {
        // The indicator follows selectedTabIndex only, and nothing here stores a selection, so the
        // caller has to feed the chosen index back in.
        TabItems(selectedTabIndex = selectedTabIndex, onTabSelected = onTabSelected, tabs = tabs)
    }
}
