/*
 * Renders the voice-character picker: a label, an explanatory line and a row of characters. It
 * holds no selection itself; the caller owns selectedIndex and must update it from onSelect, which
 * receives the tapped index.
 */
package talent.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.designsystem.component.ElVoiceCharacterRow
import app.voice.VoiceCharacter

@Composable
internal fun ColumnScope.VoiceColorCardContent(
    options: List<VoiceCharacter>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
) {
    TalentCreateComponents.LabelText("声音角色")
    Spacer(modifier = Modifier.height(4.dp))
    Text(
        text = "选择主播音色，点「试听」可听示范音",
        style = MaterialTheme.typography.labelSmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    // onSelect is passed through unchanged, so the row's click index reaches the caller directly.
    ElVoiceCharacterRow(
        characters = options,
        selectedIndex = selectedIndex,
        onCharacterClick = onSelect,
    )
}
