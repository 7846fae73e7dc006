/*
 * Renders the row at one index of a lazy list of segments. It works out a status text, the
 * selection flag and the variants that share the segment's sequence, then hands them with wrapped
 * callbacks to SegmentItem.segmentItem. Each callback wrapper is remembered with its function and
 * the segment as keys, so recomposition reuses it until one of those changes.
 */
package talent.ui

import actions.ItemCallback
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.datastore.preferences.protobuf.L_2
import com.gartavo.ealive.core.model.SegmentVariant
import feature.talent.components.SegmentItem
import app.voice.Segment

class SegmentItemContent(
    private val episodes: List<Segment>,
    private val selectedIndex: Int,
    private val labels: Boolean,
    private val onSelect: SnapshotStateMap<Int, Boolean>,
    private val onShortcutAction: List<SegmentVariant>,
    private val onDelete: Function4<*, *, *, *, *>,
    private val onPause: Function4<*, *, *, *, *>,
    private val onResume: Function4<*, *, *, *, *>,
    private val durations: Function1<*, *>,
    private val speeds: Function1<*, *>
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val segment = episodes[index]
        L_2.v(8, Modifier)
        // Cached segments always get the first text. Otherwise a selectedIndex outside 0..100 (say
        // -1) picks one of two texts by labels, and one inside the range (say 5) gives the third.
        val status = if (segment.isCached) {
            "已完成"
        } else {
            if (selectedIndex !in 0..100) {
                if (labels) "训练中" else "未提交训练"
            } else {
                "同步中"
            }
        }
        val sequence = segment.sequence
        // A sequence absent from the map counts as not selected.
        val isSelected = onSelect[sequence] == true
        val variantsForItem = onShortcutAction.filter { it.sequence == sequence }
        val onDrag = remember(onDelete, segment) { FieldsInvokeAction(onDelete, segment, 0) }
        val onReorder = remember(onPause, segment) { FieldsInvokeAction(onPause, segment, 1) }
        val onExport = remember(onResume, segment) { FieldsInvokeAction(onResume, segment, 2) }
        val onEdit = remember(durations, segment) { ItemCallback(durations, segment, 4) }
        // isSelected is a key, so a new action holding the current flag is built whenever the
        // selection flips.
        val onRetrain = remember(segment, isSelected) { PutMapEntryAction(onSelect, segment, isSelected) }
        val onTrim = remember(speeds) { CallbackFunction(speeds, 0) }
        // The number shown is one-based, so index 0 is passed as 1.
        SegmentItem.segmentItem(
            (index + 1),
            segment,
            variantsForItem,
            isSelected,
            status,
            onDrag,
            onReorder,
            onExport,
            onEdit,
            onRetrain,
            onTrim
        )
    }
}
