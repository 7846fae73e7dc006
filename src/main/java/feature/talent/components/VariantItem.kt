/*
 * Shows one segment variant as a card with its text, a cache-status label and play and delete
 * buttons. Two remembered flags decide whether the audio preview sheet or the delete confirmation
 * dialog is shown. The buttons set these flags and the dismiss callbacks clear them. onDelete runs
 * only from the dialog's confirm button, and play is enabled only when a file exists at
 * variant.audioSource.
 */
package feature.talent.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.designsystem.component.ButtonStyle
import app.designsystem.component.ElActionIconButton
import app.designsystem.component.ElAudioPreviewSheet
import com.gartavo.ealive.core.model.SegmentVariant
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun VariantItem(
    variant: SegmentVariant,
    onDelete: () -> Unit,
) {
    // Plain remember, so an open dialog or sheet closes for good if the item leaves composition,
    // for example when it is scrolled out of a lazy list.
    val deleteRequested = remember { mutableStateOf<Boolean>(false) }
    val playRequested = remember { mutableStateOf<Boolean>(false) }
    // Cached per value of variant.audioSource, so a file created or deleted later is not seen until that
    // value changes or the item leaves composition.
    val isCached = remember(variant.audioSource) { File(variant.audioSource).exists() }
    // Date(long) reads variant.cachedAt as epoch milliseconds; zero or negative gives an empty string,
    // and the labels below then leave the time out.
    val cachedTime = remember(variant.cachedAt) {
        // The text uses the device's default time zone, so a value of 1700000000000 becomes a
        // "MM-dd HH:mm" string such as "11-14 22:13" in UTC.
        if (variant.cachedAt > 0) SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(variant.cachedAt)) else ""
    }
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
    ) {
        Row(
            modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // With softWrap off, lines break only at newlines inside variant.content, so at
                // most two such lines show and a long line ends in an ellipsis.
                Text(
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    text = variant.content,
                )
                Spacer(Modifier.height(3.dp))
                // There are three cases: cached with a time shows the dot, the label and the time
                // after two spaces; cached without a time drops the time; not cached shows the
                // hollow-dot label in the outline color.
                Text(
                    style = MaterialTheme.typography.labelSmall,
                    color = if (isCached) MaterialTheme.colorScheme.tertiary
                    else MaterialTheme.colorScheme.outline,
                    text = if (isCached) (if (cachedTime.isNotEmpty()) "● 已缓存  $cachedTime" else "● 已缓存")
                    else "○ 未缓存",
                )
            }
            Spacer(Modifier.width(4.dp))
            // Disabled while no file exists, so the preview sheet only opens for a path that was
            // present at the last check.
            ElActionIconButton(
                icon = Icons.Default.PlayArrow,
                label = "播放",
                onClick = { playRequested.value = true },
                style = if (isCached) ButtonStyle.Primary else ButtonStyle.Normal,
                enabled = isCached,
            )
            Spacer(Modifier.width(4.dp))
            // Always enabled, so a variant whose file is already missing can still be deleted.
            ElActionIconButton(
                icon = Icons.Default.Delete,
                label = "删除",
                onClick = { deleteRequested.value = true },
                style = ButtonStyle.Destructive,
            )
        }
    }
    if (playRequested.value) {
        // The local file path is passed as url, and the subtitle falls back to a fixed hint when
        // there is no cache time.
        ElAudioPreviewSheet(
            url = variant.audioSource,
            onDismiss = { playRequested.value = false },
            title = "缓存音频",
            subtitle = if (cachedTime.isNotEmpty()) "缓存于 $cachedTime" else "点击播放试听",
            header = variant.content,
        )
    }
    if (deleteRequested.value) {
        // Tapping outside the dialog or pressing the cancel button only clears the flag. Pressing
        // the confirm button calls onDelete first and then closes the dialog.
        AlertDialog(
            onDismissRequest = { deleteRequested.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        onDelete()
                        deleteRequested.value = false
                    },
                ) { Text("删除") }
            },
            dismissButton = {
                TextButton(onClick = { deleteRequested.value = false }) { Text("取消") }
            },
            title = { Text("删除缓存") },
            text = { Text("确定要删除吗？") },
        )
    }
}
