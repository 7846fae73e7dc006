/*
 * Holds the log screen's UI state in a mutable state flow that is exposed read-only, and fills its
 * logs field by wrapping the repository's file load in a load-state stream.
 */
package app.log.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.LogRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.LoadState
import util.asLoadState

// ── ViewModel ──

class LogViewModel(
    val logRepository: LogRepository,
) : ViewModel() {
    val logState = MutableStateFlow(LogManagerUiState(LoadState.Idle, null))
    val logStateFlow: StateFlow<LogManagerUiState> = logState.asStateFlow()

    init {
        // Loading starts at construction; clearLogs calls startCollecting again after a delete.
        startCollecting()
    }

    /** 读取日志文件并把加载状态写入 [logState]。 */
    fun startCollecting() {
        viewModelScope.launch {
            // Each call launches a new collection, and only the logs field is replaced, so any
            // userMessage already set stays.
            flow { emit(logRepository.loadLogFiles()) }
                .asLoadState()
                .collect { logs -> logState.update { it.copy(logs = logs) } }
        }
    }
}
