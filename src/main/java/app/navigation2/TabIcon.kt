package app.navigation2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A tab's icon above its title, in the primary colour when selected and [activeColor] otherwise.
 */
@Composable
fun tabIcon(tabItem: TabItem, isSelected: Boolean, activeColor: Color) {
    val color = if (isSelected) MaterialTheme.colorScheme.primary else activeColor
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(tabItem.icon),
            contentDescription = tabItem.title,
            modifier = Modifier.size(24.dp),
            tint = color
        )
        Text(text = tabItem.title, color = color, style = MaterialTheme.typography.labelSmall)
    }
}
