/*
 * Shows one log file as a clickable card. While a local flag is set, it also shows a dialog asking
 * to delete that file, and [onDelete] runs only from that dialog's confirm button.
 */
package app.log.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.voice.LogFileEntry

/** One log file as a card; deleting asks for confirmation first. */
@Composable
fun LogFileItem(item: LogFileEntry, onClick: () -> Unit, onDelete: () -> Unit) {
    // The flag lives in plain remember, not rememberSaveable, so an open dialog is gone after the
    // activity is recreated.
    val confirmDelete = remember { mutableStateOf(false) }
    // The card content receives the flag. Nothing else in this function sets it to true.
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) { LogFileItemContent(item, confirmDelete)(this) }
    if (confirmDelete.value) {
        // Confirm clears the flag before calling onDelete, so the dialog closes even if the
        // deletion then fails. Cancel or tapping outside only clears the flag.
        AlertDialog(
            onDismissRequest = { confirmDelete.value = false },
            title = { Text("删除日志") },
            text = { Text("确定要删除日志文件 ${item.name} 吗？") },
            confirmButton = {
                TextButton(onClick = {
                    confirmDelete.value = false
                    onDelete()
                }) { Text("删除") }
            },
            dismissButton = { TextButton(onClick = { confirmDelete.value = false }, content = MessageHandler.buttonLabel) },
        )
    }
}
