/*
 * Draws the rows of the talent detail tabs as Material 3 cards that look alike. The 场控 and 知识库
 * rows are plain strings, so both go through one private card with edit and delete buttons. The
 * local audio row shows a decoded file name. The script-line card works out a status label,
 * filters the cached variants down to its own sequence, and keeps its expanded flag in a map
 * shared by all cards and keyed by sequence. Every card only calls back, and the caller changes
 * the data.
 */
package talent.ui

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.designsystem.component.ButtonStyle
import app.designsystem.component.ElActionIconButton
import feature.talent.components.SegmentItemContent
import feature.talent.components.VariantItem

/** One line of the 场控 tab: the text with edit and delete buttons. */
@Composable
fun GuideItemCard(item: GuideItem, onEdit: () -> Unit, onDelete: () -> Unit) {
    // GuideItem and StoreItem are both aliases of String, so each item passes straight into
    // TextItemCard as its text.
    TextItemCard(item, onEdit, onDelete)
}

/** One line of the 知识库 tab: the text with edit and delete buttons. */
@Composable
fun StoreItemCard(item: StoreItem, onEdit: () -> Unit, onDelete: () -> Unit) {
    TextItemCard(item, onEdit, onDelete)
}

@Composable
private fun TextItemCard(text: String, onEdit: () -> Unit, onDelete: () -> Unit) {
    // Uses the same shape and container color as LocalAudioItem, so rows from different tabs look
    // the same.
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainer),
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text the room the two buttons leave; with no maxLines, long
            // text wraps instead of pushing the buttons off the row.
            Text(
                text = text,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.weight(1f),
            )
            ElActionIconButton(icon = Icons.Outlined.Edit, label = "编辑", onClick = onEdit, compact = true)
            ElActionIconButton(icon = Icons.Outlined.Delete, label = "删除", onClick = onDelete, style = ButtonStyle.Destructive, compact = true)
        }
    }
}

/** One imported audio file of the 本地音频 tab; a tap previews it. */
@Composable
fun LocalAudioItem(path: String, onClick: () -> Unit, onDelete: () -> Unit) {
    // The whole card is clickable for a preview, and the delete button handles its own click.
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainer),
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label is the decoded last path segment; for example, a path ending in
            // /my%20clip.mp3 shows as my clip.mp3, on one line and cut short with an ellipsis.
            Text(
                text = Uri.decode(path).substringAfterLast('/'),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f),
            )
            ElActionIconButton(icon = Icons.Outlined.Delete, label = "删除", onClick = onDelete, style = ButtonStyle.Destructive, compact = true)
        }
    }
}

/**
 * One script line of the 主播话术 tab. The count button opens the line's cached audio variants;
 * deleting a variant runs [onSelect]. [editable] tells whether deep training was submitted.
 */
@Composable
fun AudioSegmentCard(
    segment: AudioSegment,
    cachedVariants: List<AudioVariant?>,
    audioSyncProgress: Int,
    editable: Boolean,
    expandedStates: SnapshotStateMap<Int, Boolean>,
    onEditContent: (String) -> Unit,
    onEditGoodsIndex: (String) -> Unit,
    onEditDelay: (Int) -> Unit,
    onRemove: () -> Unit,
    onSelect: () -> Unit,
) {
    // Cached lines show as done; otherwise a running sync shows syncing, else the training state.
    val status = if (segment.isCached) {
        "已完成"
    } else if (audioSyncProgress !in 0..100) {
        // A progress outside 0..100, such as -1, means no sync is shown, and editable then picks
        // the label. For example, an uncached line at progress 40 shows 同步中, while one at -1 with
        // editable false shows 未提交训练.
        if (editable) "训练中" else "未提交训练"
    } else {
        "同步中"
    }
    // Keeps only the non-null variants whose sequence equals this segment's, copied into a new
    // ArrayList.
    val variants = ArrayList(cachedVariants.filterNotNull().filter { it.sequence == segment.sequence })
    // A sequence with no entry in the map reads as collapsed; because the map is keyed by sequence
    // and not by list position, the flag stays with the line.
    val expanded = expandedStates[segment.sequence] == true
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainer),
    ) {
        // The index shown is the segment's sequence, not its list position; the action click flips
        // this sequence's flag in the shared map.
        SegmentItemContent(
            segment = segment,
            index = segment.sequence,
            status = status,
            enabled = expanded,
            items = variants,
            onEditClick = { onEditContent(segment.content) },
            onDeleteClick = onRemove,
            onActionClick = { expandedStates[segment.sequence] = !expanded },
            onCommentaryClick = { onEditGoodsIndex(segment.goodsIndex.toString()) },
            onRestClick = { onEditDelay(segment.delay ?: 0) },
        )
        if (expanded) {
            Column(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Every variant row gets the same onSelect callback, which receives no variant
                // argument.
                variants.forEach { variant -> VariantItem(variant = variant, onDelete = onSelect) }
            }
        }
    }
}
