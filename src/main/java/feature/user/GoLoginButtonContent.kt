/*
 * Renders a button label as semibold text in the theme's primary color with the labelLarge style,
 * called like a function with a RowScope argument.
 */
package feature.user

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

object GoLoginButtonContent {
    @Composable
    operator fun invoke(
        scope: RowScope,
    ) {
        Text(
            text = "去登录",
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
