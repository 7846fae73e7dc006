package app.log.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.voice.LogFileEntry

// ── 日志操作 ──

fun LogViewModel.clearLogs(logConfig: LogFileEntry) {
    viewModelScope.launch {
        try {
            logRepository.deleteLogFile(logConfig)
            // Reloads only after a successful delete, since a throw skips straight to the catch.
            startCollecting()
        } catch (e: Exception) {
            s5.c_2.a.c("Failed to delete log file", arrayOf<Any>(), e)
            // A null exception message appears as "null" in the user message.
            logState.update { it.copy(userMessage = "删除日志文件失败：${e.message}") }
        }
    }
}
