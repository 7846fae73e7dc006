/*
 * Holds one shared composable lambda for row-based button content, a semibold primary-coloured
 * text in titleMedium style, for reuse in any RowScope slot.
 */
package app.live.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

object DoneButtonContent {
    val instance: @Composable RowScope.() -> Unit = {
        Text(
            "完成",
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
