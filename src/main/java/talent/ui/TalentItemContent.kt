/*
 * Draws one entry of an untyped list, chosen by mode: mode 0 shows a Talent as a card, and any
 * other mode shows a VoiceCharacter item. The talent card's click and edit both go through
 * TalentSelectAction, with tags 0 and 1. Delete and the character's preview write through the
 * shared selectedState. In the voice mode, selection holds the chosen character id.
 */
package talent.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.clone.ui.TalentIdAssigner
import app.clone.ui.ValueAssigner
import app.designsystem.component.ElVoiceCharacterItem
import app.voice.VoiceCharacter
import com.gartavo.ealive.core.model.Talent

@Composable
fun LazyItemScope.TalentItemContent(index: Int, mode: Int, items: List<*>, onClick: (Any) -> Unit, selectedState: MutableState<*>, selection: Any) {
    when (mode) {
        0 -> {
            // In mode 0 every item must be a Talent, or this cast throws ClassCastException.
            val talent = items[index] as Talent
            val onClickCallback = remember(onClick, talent) { TalentSelectAction(onClick, talent, 0) }
            // Keyed on talent only, so a new selectedState or selection is picked up only when
            // talent changes. Delete stores the id and shows the confirm; edit opens the talent.
            val onDeleteCallback = remember(talent) { TalentIdAssigner(talent, selectedState, selection as MutableState<*>, 1) }
            val onEditCallback = remember(onClick, talent) { TalentSelectAction(onClick, talent, 1) }
            // A null title shows as empty text, and count gives a 1-based position.
            TalentCard(title = talent.title ?: "", onClick = onClickCallback, onEdit = onEditCallback, onDelete = onDeleteCallback, count = index + 1)
        }
        else -> {
            val character = items[index] as VoiceCharacter
            // In this mode, selection must be an Int id; any other type makes the cast throw.
            val isSelected = (selection as Int) == character.id
            // Remembering the lambda keeps its identity stable for the same onClick and character.
            val onCharacterClick = remember(onClick, character) { { onClick(character) } }
            val onPreview = remember(character) { ValueAssigner(character, selectedState, 2) }
            ElVoiceCharacterItem(character = character, selected = isSelected, onClick = onCharacterClick, onPreview = onPreview)
        }
    }
}
