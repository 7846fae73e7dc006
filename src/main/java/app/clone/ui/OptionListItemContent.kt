/*
 * Renders one row of a lazy list of cloned voices. It looks up the voice at the given index and
 * turns its nullable avatar, name and reference text into strings. It then builds three click
 * callbacks from the selection, rename, delete and edit states, which are shared and owned by the
 * caller.
 */
package app.clone.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import app.voice.VoiceCharacter

class OptionListItemContent(
    private val options: List<VoiceCharacter>,
    private val selectedState: MutableState<String?>,
    private val renameState: MutableState<VoiceCharacter?>,
    private val deleteState: MutableState<VoiceCharacter?>,
    private val editState: MutableState<VoiceCharacter?>
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Skip recomposition when neither the scope nor the index changed
        var dirty = changed
        if ((changed and 0x6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 0x4 else 0x2
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        if (!composer.shouldExecute((dirty and 0x93) != 0x92, dirty and 1)) {
            composer.skipToGroupEnd()
            return
        }
        // index must lie within options, or this throws IndexOutOfBoundsException.
        val item = options[index]
        val avatarUrl = item.avatar ?: ""
        val name = item.name ?: ""
        val description = item.refText ?: ""
        // Each callback is cached against the item instance, so it is rebuilt only when a
        // different item lands in this slot.
        val onClick: () -> Unit = composer.cache(composer.changedInstance(item)) {
            ValueAssigner(item, selectedState, 0)
        }
        val onRename: () -> Unit = composer.cache(composer.changedInstance(item)) {
            ValueAssigner(item, renameState, 1)
        }
        val onDelete: () -> Unit = composer.cache(composer.changedInstance(item)) {
            TalentIdAssigner(item, deleteState, editState, 0)
        }
        TalentDetailAction.VoiceCloneRow(avatarUrl, name, description, item.isActive, onClick, onRename, onDelete, composer, 0)
    }
}
