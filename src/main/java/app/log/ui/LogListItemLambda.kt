/*
 * Renders one lazy-list row by index and picks its layout from kind. For kind 0 it builds a log
 * file row whose delete callback is bound to owner as a LogViewModel. For any other kind it builds
 * a numbered text card whose long press is bound to owner as a MutableState. Callbacks are
 * remembered, so each one is rebuilt only when its keys change.
 */
package app.log.ui

import android.net.Uri
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.voice.LogFileEntry
import callbacks.ItemCallback
import talent.ui.IntCallbackAction
import talent.ui.NoOpAction
import feature.talent.components.TextCardComponent

// kind 0 renders log file entries; any other kind renders encoded URI strings
class LogListItemLambda(
        private val items: List<Any?>,
        private val onItemClick: (Any?) -> Unit,
        private val owner: Any,
        private val kind: Int
) {
    @Composable
    operator fun invoke(
            receiver: androidx.compose.foundation.lazy.LazyItemScope,
            index: Int
    ) {
        // The casts of items[index] and owner must match kind, because a mismatch throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val item = items[index] as LogFileEntry
                val onItemClickAbs = remember(onItemClick, item) { ItemCallback(onItemClick, item, 1) }
                val onDeleteAbs = remember(owner, item) { ItemCallback(owner as LogViewModel, item, 2) }
                LogFileItem(item = item, onClick = onItemClickAbs, onDelete = onDeleteAbs)
            }
            else -> {
                val logUri = items[index] as String
                Spacer(Modifier.height(8.dp))
                // The card shows the decoded string's text after its last '/', so "logs%2Fa.txt"
                // gives "a.txt", while a string with no '/' shows in full. Both numbers give the
                // row's 1-based position.
                TextCardComponent.showTextCard(
                    sectionNumber = index + 1,
                    chapterNumber = index + 1,
                    textContent = Uri.decode(logUri).substringAfterLast('/'),
                    noOpAction = remember { NoOpAction.first },
                    onClick = remember(onItemClick, index) {
                        IntCallbackAction(index, 1, onItemClick)
                    },
                    onLongClick = remember(logUri) {
                        ItemCallback(logUri, owner as MutableState<*>, 3)
                    },
                    unusedBool1 = false,
                    flag = true
                )
            }
        }
    }
}
