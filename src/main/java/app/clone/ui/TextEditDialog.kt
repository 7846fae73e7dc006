package app.clone.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/**
 * Edits a text of at most [maxLength] characters; [onConfirm] gets the edited text, dismissing
 * keeps the old one.
 */
@Composable
fun TextEditDialog(
    title: String,
    initialText: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
    placeholder: String,
    maxLength: Int,
) {
    var text by remember { mutableStateOf(initialText) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton({ onConfirm(text) }) { Text("确定") } },
        dismissButton = { TextButton(onDismiss) { Text("取消") } },
        title = { Text(title) },
        text = {
            OutlinedTextField(
                value = text,
                onValueChange = { text = it.take(maxLength) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(placeholder) },
                supportingText = { Text("${text.length}/$maxLength") },
            )
        },
    )
}

/** The same dialog as the new-clone screen calls it. */
@Composable
fun StudioTextInputDialog(
    title: String,
    value: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
    placeholder: String,
    maxLength: Int,
) = TextEditDialog(title, value, onDismiss, onConfirm, placeholder, maxLength)
