/*
 * Renders one segment as a card with three parts. The first row holds a numbered badge next to the
 * segment's text. Below it sit two tappable meta chips and a coloured status label, then a divider
 * and an action row with edit, delete and a count button. The composable keeps no state of its
 * own: it derives its labels and colours from the arguments and passes every tap to the caller's
 * lambdas.
 */
package feature.talent.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.designsystem.component.ButtonStyle
import app.designsystem.component.ElActionButton
import app.voice.Segment

/**
 * `items` is read only for its size and emptiness, so a list of any element type works. `index` is
 * shown exactly as passed.
 */
@Composable
internal fun SegmentItemContent(
    segment: Segment,
    index: Int,
    status: String,
    enabled: Boolean,
    items: ArrayList<*>,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onActionClick: () -> Unit,
    onCommentaryClick: () -> Unit,
    onRestClick: () -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    // The three known status strings each map to a fixed theme colour. Any other status, for
    // example "暂停", is shown unchanged in the outline colour.
    val (stateDot, stateText) =
        when (status) {
            "训练中" -> colors.secondary to "训练中"
            "已完成" -> colors.tertiary to "已完成"
            "同步中" -> colors.primary to "同步中"
            else -> colors.outline to status
        }
    // A goodsIndex of 0 is shown as "无". Any other value is appended as text, so 3 gives "商品讲解:
    // 3".
    val commentaryGoodsText =
        "商品讲解: " +
            if (segment.goodsIndex == 0) "无" else segment.goodsIndex
    // A null delay is shown as 0 seconds, so the chip never reads "null".
    val restText = "休息时间: ${segment.delay ?: 0}秒"

    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top alignment keeps the badge level with the first line when the content wraps onto
        // several lines.
        Row(verticalAlignment = Alignment.Top) {
            Box(
                modifier =
                    Modifier
                        .size(28.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(colors.secondaryContainer),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = index.toString(),
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = FontWeight.Bold,
                    color = colors.onSecondaryContainer,
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            // weight(1f) gives the text all the width left after the badge and the spacer, so long
            // content wraps instead of overflowing the row.
            Text(
                text = segment.content,
                style = MaterialTheme.typography.bodyMedium,
                color = colors.onSurface,
                modifier = Modifier.weight(1f),
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // The start padding indents the chips past the badge column so that they sit under the
        // content text.
        Row(
            modifier = Modifier.padding(start = 36.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            segmentMetaChip(text = commentaryGoodsText, onClick = onCommentaryClick)
            segmentMetaChip(text = restText, onClick = onRestClick)
            // The weighted spacer takes the leftover width, which pushes the status label to the
            // row's end.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stateText,
                style = MaterialTheme.typography.labelSmall,
                color = stateDot,
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(top = 10.dp, bottom = 2.dp),
            color = colors.outlineVariant,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ElActionButton(
                label = "编辑",
                icon = Icons.Outlined.Edit,
                onClick = onEditClick,
            )
            ElActionButton(
                label = "删除",
                icon = Icons.Outlined.Delete,
                onClick = onDeleteClick,
                style = ButtonStyle.Destructive,
            )
            // The weighted spacer pushes the count button to the right edge, away from the edit
            // and delete buttons.
            Spacer(modifier = Modifier.weight(1f))
            // The button is never disabled. An empty list only turns its text to the outline
            // colour, and a tap still calls onActionClick.
            TextButton(
                onClick = onActionClick,
                colors =
                    ButtonDefaults.textButtonColors(
                        contentColor = if (items.isEmpty()) colors.outline else colors.primary,
                    ),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
            ) {
                // `enabled` only switches the count to bold. When it is false, null leaves the
                // weight from the labelSmall style.
                Text(
                    text = items.size.toString(),
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = if (enabled) FontWeight.Bold else null,
                )
            }
        }
    }
}
