package callbacks

import androidx.compose.runtime.MutableState
import app.log.ui.LogViewModel
import app.log.ui.clearLogs
import app.voice.LogFileEntry

/**
 * Click handlers of the log list. Kind 1 opens the log file [item] through [target] (the
 * list's click callback, given the file's path); kind 2 deletes [item] through [target] (the
 * LogViewModel); kind 3 puts [target] into the state [item].
 */
class ItemCallback(private val target: Any?, private val item: Any?, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            1 -> (target as (Any?) -> Unit)((item as LogFileEntry).path)
            2 -> (target as LogViewModel).clearLogs(item as LogFileEntry)
            else -> (item as MutableState<Any?>).value = target
        }
    }
}
