/*
 * Draws one score record as a full-width row, with memo and date stacked on the left and the
 * signed score on the right. The score's sign picks both the score's colour and whether a plus is
 * shown.
 */
package feature.user

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.voice.ScoreChange
import app.voice.ScoreRecord

//积分记录项
class RecordItemContent(val record: ScoreRecord) {
    @Composable
    fun ColumnScope.Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f lets the text column take all width left after the score, and the 12.dp
            // end padding keeps long memos from touching the score.
            Column(
                modifier = Modifier.weight(1f).padding(end = 12.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = record.memo,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    text = record.date,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // Classification looks only at the sign: 5 is EARNED, -3 is SPENT and 0 is NEUTRAL, so
            // magnitude never matters.
            val changeType = when {
                record.score > 0 -> ScoreChange.EARNED
                record.score < 0 -> ScoreChange.SPENT
                else -> ScoreChange.NEUTRAL
            }
            val valueColor = when (changeType) {
                ScoreChange.EARNED -> MaterialTheme.colorScheme.primary
                ScoreChange.SPENT -> MaterialTheme.colorScheme.error
                ScoreChange.NEUTRAL -> MaterialTheme.colorScheme.onSurfaceVariant
            }
            // Positive scores get an explicit plus, so 5 shows as +5; negatives already carry
            // their minus from string conversion, so -3 shows as -3, and zero shows as 0.
            Text(
                text = if (record.score > 0) "+${record.score}" else "${record.score}",
                color = valueColor,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}
