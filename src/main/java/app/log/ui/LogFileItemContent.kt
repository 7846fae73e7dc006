/*
 * Renders one row of a log file list: an icon, the entry's name with a badge when it is uploaded,
 * a line with its modified time and size, and a trailing button. The class takes the entry and a
 * boolean state owned by the caller, and is invoked as a composable inside a column. Its only
 * write to shared state is setting that boolean to true when the button is pressed, so the state's
 * owner reacts to the press.
 */
package app.log.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.voice.LogFileEntry
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The boolean state belongs to the caller; this class only ever sets it to true and never resets
 * it.
 */
internal class LogFileItemContent(
    private val item: LogFileEntry,
    private val state: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(receiver: ColumnScope) {
        // The pattern is 24-hour and uses the device's default locale, so a time of 14:05 shows as
        // 14:05 rather than 2:05 PM.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives this group the width the trailing button leaves over, so a long name
            // does not push the button off the row.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.Info,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Spacer(modifier = Modifier.width(12.dp))
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // With fill = false the name can shrink to leave room for the badge, but
                        // it never stretches past its own text.
                        Text(
                            text = item.name,
                            modifier = Modifier.weight(1f, fill = false),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.titleMedium
                        )
                        // The badge and its 8 dp gap appear only for uploaded entries; otherwise
                        // the name stands alone.
                        if (item.uploaded) {
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = "已上传",
                                modifier =
                                    Modifier
                                        .clip(RoundedCornerShape(4.dp))
                                        .background(MaterialTheme.colorScheme.tertiaryContainer)
                                        .padding(horizontal = 6.dp, vertical = 2.dp),
                                color = MaterialTheme.colorScheme.onTertiaryContainer,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    val dateStr = sdf.format(Date(item.modifiedTime))
                    // Integer division truncates each unit: 1023 bytes stays 1023 B, 1536 bytes
                    // gives 1 KB, and 5,000,000 bytes gives 4 MB (5,000,000 / 1024 = 4882, then /
                    // 1024 = 4).
                    val sizeStr =
                        when {
                            item.size < 1024 -> "${item.size} B"
                            item.size < 1024 * 1024 -> "${item.size / 1024} KB"
                            else -> "${item.size / 1024 / 1024} MB"
                        }
                    Text(
                        text = "$dateStr · $sizeStr",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // Pressing the button sets the shared state to true; its icon comes from
            // MessageHandler.content.
            IconButton(onClick = { state.value = true }, content = MessageHandler.content)
        }
    }
}
