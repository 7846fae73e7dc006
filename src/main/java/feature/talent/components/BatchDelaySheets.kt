/*
 * Shows a sheet where the user picks a row interval and a minimum and maximum rest in seconds,
 * using three wheel pickers inside ElSheet. Each picker callback writes to remembered state, and
 * the state changes recompute the preview sentence of which rows, every Nth counted from 1, will
 * get the rest. The min and max callbacks push each other so min never exceeds max. On confirm,
 * the triple (interval, min, max) goes to onConfirm, then onDismiss is called.
 */
package feature.talent.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import common.ElSheet

// ═══════════════════════════════════════════════════════════════
//  BatchDelaySheets — 批量休息设置 Sheet
//
//  每隔 N 行 → 为那些行设置 [minSec, maxSec] 秒休息
// ═══════════════════════════════════════════════════════════════

@Composable
fun BatchDelaySheet(
    lineCount: Int,
    onConfirm: (Triple<Int, Int, Int>) -> Unit,
    onDismiss: () -> Unit
) {
    // 三个独立的 Int 状态
    var intervalRows by remember { mutableIntStateOf(1) }
    // The defaults of 3 and 5 seconds lie inside the 0..300 picker range, so the preview reads
    // "3–5 秒随机" on first open.
    var minSec       by remember { mutableIntStateOf(3) }
    var maxSec       by remember { mutableIntStateOf(5) }

    // These are plain reads of the state in this composition and are used only for the preview
    // text; the confirmed triple reads the state directly.
    val effectiveMin = minSec
    val effectiveMax = maxSec

    // Rows are numbered from 1, and every Nth row is selected. For example, 10 rows at interval 3
    // gives 3, 6 and 9. The list is empty when lineCount is below the interval or is 0.
    val affectedLines = (1..lineCount).filter { n -> n % intervalRows == 0 }

    // Equal bounds collapse to one value: (4, 4) gives "4 秒", while (3, 5) gives "3–5 秒随机".
    fun formatSecRange(min: Int, max: Int) =
        if (min == max) "$min 秒" else "$min–$max 秒随机"

    // The interval-1 branch is checked first, so it reports all rows even when lineCount is 0.
    val intervalDesc = when {
        intervalRows == 1 -> "将为所有 $lineCount 条话术设置 ${formatSecRange(effectiveMin, effectiveMax)} 休息"
        // This branch is reached only when the interval is above 1 and larger than lineCount, for
        // example interval 4 with 3 rows.
        affectedLines.isEmpty() -> "没有话术会被设置休息"
        // Up to five rows are listed in full. With more, only the first three are listed, plus the
        // total: interval 2 over 20 rows gives 2、4、6… and 10 rows.
        affectedLines.size <= 5 -> "将为第 ${affectedLines.joinToString("、")} 行设置 ${formatSecRange(effectiveMin, effectiveMax)} 休息"
        else -> "将为第 ${affectedLines.take(3).joinToString("、")}… 等 ${affectedLines.size} 行设置 ${formatSecRange(effectiveMin, effectiveMax)} 休息"
    }

    // This counts every line, not just the rows that will receive a rest.
    val countLabel = "共 $lineCount 条话术"

    // Confirm passes the values to onConfirm before calling onDismiss, so the caller has the
    // settings when the sheet is told to close.
    ElSheet(
        title = "批量休息间隔",
        onDismiss = onDismiss,
        onConfirm = {
            onConfirm(Triple(intervalRows, minSec, maxSec))
            onDismiss()
        },
        confirmText = "应用",
        countLabel = countLabel
    ) {
        Spacer(Modifier.height(8.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The range starts at 1 so the picker does not offer 0, which would make the modulo in
            // affectedLines divide by zero.
            PickerColumn(
                label    = "每隔",
                unit     = "行",
                range    = 1..50,
                value    = intervalRows,
                onChange = { v -> intervalRows = v },
                modifier = Modifier.weight(1f)
            )
            // Raising min past max drags max up with it: moving min to 7 while max is 5 sets both
            // to 7.
            PickerColumn(
                label    = "最少",
                unit     = "秒",
                range    = 0..300,
                value    = minSec,
                onChange = { v ->
                    minSec = v
                    if (v > maxSec) maxSec = v
                },
                modifier = Modifier.weight(1f)
            )
            // Lowering max below min drags min down to match, so the pair stays ordered from
            // either side.
            PickerColumn(
                label    = "最多",
                unit     = "秒",
                range    = 0..300,
                value    = maxSec,
                onChange = { v ->
                    maxSec = v
                    if (v < minSec) minSec = v
                },
                modifier = Modifier.weight(1f)
            )
        }

        Spacer(Modifier.height(8.dp))

        // 动态说明文案
        Text(
            text = intervalDesc,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Stacks a caption, the wheel and a unit label. The value is handed to the wheel only as its
 * initial position, and changes come back solely through onChange.
 */
@Composable
private fun PickerColumn(
    label: String,
    unit: String,
    range: IntRange,
    value: Int,
    onChange: (Int) -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        WheelNumberPicker(
            range     = range,
            initial   = value,
            onChanged = onChange,
            modifier  = Modifier.fillMaxWidth()
        )
        Text(
            text = unit,
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
