/*
 * Fills a setup card column with three parts: the nickname-suffix list, the ignored-user list and
 * a picker for the sub voice character. A divider follows each list. Every value is read from
 * uiState.value, so the card recomposes whenever that state changes. Removing an item and picking
 * a character both go through SetupStateAction objects built on the view model with codes 20, 21
 * and 22. Adding items is left to the caller's onAddSuffix and onAddIgnore.
 */
package feature.live.setup

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.designsystem.component.ElVoiceCharacterRow
import app.live.components.ConfigurableList

@Composable
fun ColumnScope.SetupCardContent(
    viewModel: LiveSetupViewModel,
    uiState: State<LiveConfigUiState>,
    onAddSuffix: () -> Unit,
    onAddIgnore: () -> Unit,
) {
    val nicknameSuffixList = uiState.value.nicknameSuffixList
    // This is keyed on viewModel, so the same action object survives recompositions. A new one is
    // built only when the view model instance changes.
    val suffixTransformer = androidx.compose.runtime.remember(viewModel) {
        SetupStateAction(viewModel, 20)
    }
    ConfigurableList(
        onButtonClick = onAddSuffix,
        onItemRemove = suffixTransformer,
        title = "称呼后缀",
        itemList = nicknameSuffixList
    )
    SetupRowDivider()

    androidx.compose.foundation.layout.Spacer(Modifier.height(4.dp))

    val ignoreNicknameList = uiState.value.ignoreNicknameList
    val ignoreTransformer = androidx.compose.runtime.remember(viewModel) {
        SetupStateAction(viewModel, 21)
    }
    ConfigurableList(
        onButtonClick = onAddIgnore,
        onItemRemove = ignoreTransformer,
        title = "忽略用户",
        itemList = ignoreNicknameList
    )
    SetupRowDivider()

    Spacer(Modifier.height(8.dp))

    Text(
        text = "选择副播",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelSmall,
        modifier = Modifier.padding(bottom = 4.dp)
    )

    val characters = uiState.value.voiceCharacters
    // If no character carries this id, indexOfFirst yields -1, and the row receives -1 as its
    // selected position.
    val selectedId = uiState.value.subVoiceCharacterId
    val onSelect = androidx.compose.runtime.remember(viewModel) {
        SetupStateAction(viewModel, 22)
    }
    // The row works with positions; the chosen character's id is what the state keeps.
    ElVoiceCharacterRow(characters, characters.indexOfFirst { it.id == selectedId }, onSelect)

    androidx.compose.foundation.layout.Spacer(Modifier.height(4.dp))
}
