/*
 * Wraps caller-supplied content in a Column padded by 16 dp, stacking children from the top and
 * aligning them to the start. It is an extension on ColumnScope, so it must be invoked inside a
 * column.
 */
package talent.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class FormCardContent(private val content: @Composable (ColumnScope.() -> Unit)) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            content()
        }
    }
}
