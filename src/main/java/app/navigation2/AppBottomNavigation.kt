/*
 * Draws the app's bottom tab bar: a full-width Material 3 NavigationBar with a translucent scrim
 * background and a line drawn behind it, tall enough to cover the system bar inset. Each entry of
 * tabs becomes an item. An item is selected when navigationState.currentKey equals its key, and
 * its click runs an ActionRunner built from the navigator and that tab.
 */
package app.navigation2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import app.live.components.BehindLineDrawer
import app.login.ActionRunner
import app.navigation.NavigationState
import app.navigation.Navigator
import com.gartavo.ealive.R
import com.gartavo.ealive.feature.home.api.navigation.HomeTabNavKey
import com.gartavo.ealive.feature.live.api.navigation.LiveTabNavKey
import com.gartavo.ealive.feature.user.api.navigation.UserTabNavKey

@Composable
fun AppBottomNavigation(
    navigationState: NavigationState,
    navigator: Navigator
) {
    // Bottom inset of the system bars, so the bar extends under the system navigation area.
    val paddingBottom = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
    val bottomNavHeight = 60.dp
    // With a fraction of 1f, lerp returns its end value, so the height is 60dp plus the inset (for
    // example 84dp with a 24dp inset).
    val totalBarHeight = lerp(bottomNavHeight, bottomNavHeight + paddingBottom, 1f)
    val lineColor = MaterialTheme.colorScheme.outlineVariant

    NavigationBar(
        modifier = Modifier
            .fillMaxWidth()
            .height(totalBarHeight)
            .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.5f))
            .drawBehind(
                remember(lineColor) {
                    // Keyed on the color, so the drawer is rebuilt only when the outline color
                    // changes; the Color's packed value is passed as a Long.
                    BehindLineDrawer(lineColor.value.toLong(), 1)
                }
            ),
        containerColor = Color.Transparent,
        tonalElevation = 0.dp,
    ) {
        val activeColor = MaterialTheme.colorScheme.onSurface
        val indicatorColor = MaterialTheme.colorScheme.primary
        tabs.forEach { tabItem ->
            val isSelected = navigationState.currentKey == tabItem.key
            NavigationBarItem(
                selected = isSelected,
                onClick = remember(navigator, tabItem) { ActionRunner(navigator, tabItem, 21).let { action -> { action(); Unit } } },
                icon = { tabIcon(tabItem, isSelected, activeColor) },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = indicatorColor,
                    selectedTextColor = indicatorColor,
                    indicatorColor = Color.Transparent,
                    unselectedIconColor = activeColor,
                    unselectedTextColor = activeColor
                )
            )
        }
    }
}

/**
 * The three items appear in list order, each with its nav key, label and drawable.
 */
val tabs = listOf(
    TabItem(HomeTabNavKey, "首页", R.drawable.ic_home_logo),
    TabItem(LiveTabNavKey, "直播", R.drawable.ic_home),
    TabItem(UserTabNavKey, "我的", R.drawable.ic_user),
)
