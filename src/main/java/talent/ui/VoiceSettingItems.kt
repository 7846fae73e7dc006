/*
 * Renders one voice character cell in a lazy grid and marks it selected when its id equals the
 * state's value. It passes remembered click and preview actions to ElVoiceCharacterItem.
 */
package talent.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.designsystem.component.ElVoiceCharacterItem
import app.voice.VoiceCharacter

class VoiceSettingItems(
    private val voices: List<VoiceCharacter>,
    private val selectedId: MutableState<Int>,
    private val previewCharacter: MutableState<VoiceCharacter?>
) {
    @Composable
    operator fun invoke(item: LazyGridItemScope, index: Int) {
        val character = voices[index]
        val isSelected = character.id == selectedId.value
        // Remembered per state and character, so recomposition reuses the same action objects
        // until a key changes.
        val onClick = remember(selectedId, character) { StateSetterAction(selectedId, character) }
        val onPreview = remember(character) { StateSetterAction(character, previewCharacter) }
        ElVoiceCharacterItem(character, isSelected, onClick, onPreview)
    }
}
