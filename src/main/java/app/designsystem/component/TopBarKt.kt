/*
 * Builds a Material 3 top app bar whose title and navigation icon come from TopBarTitle and
 * TopBarNavigationIcon. Both receive the same height and title color, so they match the bar's size
 * and text color. Only the icon gets the horizontal padding. Colors default to the theme
 * background and onSurface, and the height defaults to 80 dp.
 */
package app.designsystem.component

import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The opt-in is required because TopAppBar is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    title: String,
    onNavigationClick: () -> Unit,
    containerColor: Color = MaterialTheme.colorScheme.background,
    titleColor: Color = MaterialTheme.colorScheme.onSurface,
    height: Dp = 80.dp,
    horizontalPadding: Dp = 20.dp
) {
    // Only the container and title content colors are set, through centerAlignedTopAppBarColors.
    // The other color slots keep that helper's defaults.
    TopAppBar(
        modifier = Modifier.height(height),
        title = {
            TopBarTitle(
                height = height,
                title = title,
                titleColor = titleColor
            )
        },
        navigationIcon = {
            TopBarNavigationIcon(
                height = height,
                onNavigationClick = onNavigationClick,
                horizontalPadding = horizontalPadding,
                titleColor = titleColor
            )
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = containerColor,
            titleContentColor = titleColor
        )
    )
}
