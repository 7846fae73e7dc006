/*
 * Deletes one log file on the view model's scope, then reloads the list; a failure is logged and
 * shown as a user message in the UI state.
 */
package app.log.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.voice.LogFileEntry
import timber.log.Timber

// ── 日志操作 ──

fun LogViewModel.clearLogs(logConfig: LogFileEntry) {
    viewModelScope.launch {
        try {
            logRepository.deleteLogFile(logConfig)
            // Reloads only after the delete succeeds, so the list reflects the removal.
            startCollecting()
        } catch (e: Exception) {
            Timber.e(e, "Failed to delete log file")
            logState.update { it.copy(userMessage = "删除日志文件失败：${e.message}") }
        }
    }
}
