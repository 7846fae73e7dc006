package talent.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartavo.ealive.core.model.Talent

/**
 * This card holds no state of its own. The options, selectedIndex and onSelect are passed
 * unchanged to ElVoiceCharacterRow, so the caller owns the selection.
 */
@Composable
private fun ColumnScope.VoiceColorCardContent(
    options: List<Talent.ElVoiceCharacter>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
) {
    SectionLabel("声音角色")
    Spacer(modifier = Modifier.height(4.dp))
    Text(
        text = "选择主播音色，点「试听」可听示范音",
        style = MaterialTheme.typography.labelSmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    ElVoiceCharacterRow(
        options = options,
        selectedIndex = selectedIndex,
        onSelect = onSelect,
    )
}
