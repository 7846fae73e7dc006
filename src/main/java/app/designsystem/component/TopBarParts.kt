package app.designsystem.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

/** Title slot of [TopBar], centred vertically in the bar's height. */
@Composable
fun TopBarTitle(height: Dp, title: String, titleColor: Color) {
    Box(modifier = Modifier.height(height), contentAlignment = Alignment.CenterStart) {
        Text(
            text = title,
            color = titleColor,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/** Back arrow of [TopBar], inset by the bar's horizontal padding. */
@Composable
fun TopBarNavigationIcon(height: Dp, onNavigationClick: () -> Unit, horizontalPadding: Dp, titleColor: Color) {
    Box(modifier = Modifier.height(height).padding(start = horizontalPadding), contentAlignment = Alignment.Center) {
        IconButton(onClick = onNavigationClick) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = titleColor)
        }
    }
}
