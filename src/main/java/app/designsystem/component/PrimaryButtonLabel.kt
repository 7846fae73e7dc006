/*
 * Provides a 48dp-high, rounded Material button whose content is a semibold, title-sized text
 * label drawn by a small wrapper class.
 */
package app.designsystem.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Holds the label text; its invoke is an extension on RowScope, so it can only be called where a
 * row scope is an implicit receiver.
 */
private class PrimaryButtonLabel(private val label: String) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = label,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
        )
    }
}

/** Filled full-emphasis button; its label is a [PrimaryButtonLabel]. */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Button(
        onClick = onClick,
        modifier = modifier.height(48.dp),
        enabled = enabled,
        shape = RoundedCornerShape(16.dp),
    ) {
        // Inside with, the wrapper is the dispatch receiver and the Button content's RowScope is
        // the extension receiver, which together satisfy invoke.
        with(PrimaryButtonLabel(text)) { invoke() }
    }
}
