/*
 * Shows a "model name" label, a 12dp gap and a text field hinted "give this model a name". The
 * caller owns the text and receives each edit through onNameChanged.
 */
package talent.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.designsystem.component.AuthTextField

class ModelNameField(
    private val modelName: String,
    private val onNameChanged: (String) -> Unit,
) {
    @Composable
    fun ColumnScope.Content() {
        TalentCreateComponents.LabelText("模型名称")
        Spacer(Modifier.height(12.dp))
        AuthTextField(modelName, onNameChanged, "为这个模型起个名称")
    }
}
