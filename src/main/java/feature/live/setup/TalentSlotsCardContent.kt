/*
 * Renders the body of a card holding up to two talent slot rows and a multi-model switch. With no
 * slots it shows an add row built from pendingModels, or an empty-state text if none are pending.
 * Otherwise the first slot gets a SlotRow. When multiModelEnabled is on, a second SlotRow or an
 * add row follows. Rows report back through callbacks keyed by talent id. The bottom row flips the
 * caller-owned MutableState flag and drops the second slot when switching off.
 */
package feature.live.setup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import com.gartavo.ealive.core.model.Talent

/**
 * Keeps no state of its own apart from the shared multiModelEnabled flag, which it both reads and
 * writes. Status and progress are looked up by talent id.
 */
class TalentSlotsCardContent(
    private val slots: List<SelectedSlotUiState>,
    private val pendingModels: ArrayList<Talent>,
    private val onModelRemove: (Talent) -> Unit,
    private val statuses: Map<Int, SlotStatus>,
    private val progress: Map<Int, Int>,
    private val onSlotPick: (Talent) -> Unit,
    private val onSlotChange: (Int, Int) -> Unit,
    private val onModelToggle: (Int) -> Unit,
    private val multiModelEnabled: MutableState<Boolean>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // With no slots, the add row takes the first slot's place so a talent can be picked. If
        // nothing is pending either, a fixed 50 dp empty-state row is shown.
        if (slots.isEmpty()) {
            // 尚无 slots 时显示 pendingModels
            if (pendingModels.isNotEmpty()) {
                AddTalentRow(pendingModels, onSlotPick)
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        "暂无可用模型",
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        } else {
            // Duration text that is not a number, such as "" or "1a", is sent as 0 through
            // toIntOrNull. The callbacks read slots[0] again when they run instead of using slot0.
            val slot0 = slots[0]
            // Missing status defaults to Idle and missing progress to 0 %. The duration shows only
            // when a second slot exists in multi-model mode.
            SlotRow(
                slot = slot0,
                slotStatus = statuses[slot0.talent.id] ?: SlotStatus.Idle,
                syncProgress = progress[slot0.talent.id] ?: 0,
                showDuration = multiModelEnabled.value && slots.size > 1,
                onRemove = { onModelRemove(slots[0].talent) },
                onDuration = { value -> onSlotChange(slots[0].talent.id, value.toIntOrNull() ?: 0) },
                onSync = { onModelToggle(slots[0].talent.id) },
            )
        }

        // The second position appears only in multi-model mode once a first slot exists. For
        // example, one slot plus two pending models shows the add row, while one slot with none
        // pending shows just the divider.
        if (multiModelEnabled.value && slots.isNotEmpty()) {
            SetupRowDivider()
            if (slots.size > 1) {
                // The second slot always shows its duration field. The first slot's showDuration
                // is true in exactly this case too.
                SlotRow(
                    slot = slots[1],
                    slotStatus = statuses[slots[1].talent.id] ?: SlotStatus.Idle,
                    syncProgress = progress[slots[1].talent.id] ?: 0,
                    showDuration = true,
                    onRemove = { onModelRemove(slots[1].talent) },
                    onDuration = { value -> onSlotChange(slots[1].talent.id, value.toIntOrNull() ?: 0) },
                    onSync = { onModelToggle(slots[1].talent.id) },
                )
            } else {
                if (pendingModels.isNotEmpty()) {
                    AddTalentRow(pendingModels, onSlotPick)
                }
            }
        }

        SetupRowDivider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clickable(
                    onClick = {
                        if (multiModelEnabled.value && slots.size > 1) {
                            // The check reads the value before the flip, so this runs only when
                            // switching off; the second slot goes to onModelRemove, same as its
                            // delete button.
                            onModelRemove(slots[1].talent)
                        }
                        multiModelEnabled.value = !multiModelEnabled.value
                    },
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "多模型",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
            // onCheckedChange is null, so the switch only displays the state. Taps go through the
            // Row's clickable, which also handles removing the second slot.
            Switch(
                checked = multiModelEnabled.value,
                onCheckedChange = null,
                modifier = Modifier.scale(0.75f),
            )
        }
    }
}
