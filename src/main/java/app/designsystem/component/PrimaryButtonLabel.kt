package app.designsystem.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Holds a fixed label for a primary button.
 */
private class PrimaryButtonLabel(private val label: String) {
    /**
     * RowScope receiver lets the label be invoked only inside Row content lambdas.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = label,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
        )
    }
}
