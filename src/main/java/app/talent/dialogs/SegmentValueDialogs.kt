/*
 * Provides two dialogs that collect a number for a segment: a wheel picker for the delay and a
 * digits-only field for the goods index. Each keeps a local draft seeded from its initial value.
 * The draft reaches onConfirm only when confirm is pressed, and dismiss discards it.
 * SegmentEditAction kinds 1 and 2 take these results as an Int and as text.
 */
package app.talent.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import feature.talent.components.WheelNumberPicker

/** Picks a segment's rest time (0–300 s); confirm passes the seconds to [onConfirm]. */
@Composable
fun SegmentDelayDialog(onDismiss: () -> Unit, onConfirm: (Int) -> Unit, delay: Int) {
    // remember has no key, so the draft is seeded once. A later change of delay while the dialog
    // is open does not reset it.
    val seconds = remember { mutableIntStateOf(delay) }
    // Receives the state holder itself, not a snapshot of the seconds, and is rebuilt only if
    // onConfirm or that holder changes.
    val confirm = remember(onConfirm, seconds) { IntStateCallback(onConfirm, seconds, 0) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { confirm.invoke() }) { Text("确定") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        title = { Text("休息时间") },
        text = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The picker is given the initial delay, not the draft, and writes every change
                // into seconds. The range limits the result to 0..300.
                WheelNumberPicker(0..300, delay, { seconds.intValue = it }, Modifier.fillMaxWidth())
                Text("秒", style = MaterialTheme.typography.labelSmall)
            }
        },
    )
}

/** Edits a segment's goods index (商品讲解, 0 = none) as digits; confirm passes the text. */
@Composable
fun SegmentValueDialog(onDismiss: () -> Unit, onConfirm: (String) -> Unit, value: String) {
    // Seeded once from value, in the same way as the delay draft above.
    val text = remember { mutableStateOf(value) }
    // Non-digits are stripped on every edit, so typing "1a2" gives "12". An empty field can still
    // be confirmed, and SegmentEditAction then reads it as 0.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onConfirm(text.value) }) { Text("确定") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        title = { Text("商品讲解") },
        text = {
            OutlinedTextField(
                value = text.value,
                onValueChange = { input -> text.value = input.filter { it.isDigit() } },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("商品序号，0 表示无") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
        },
    )
}
