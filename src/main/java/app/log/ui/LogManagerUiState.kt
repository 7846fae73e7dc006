package app.log.ui

import app.voice.LogFileEntry
import state.LoadState

/** The log manager screen: the log files and a one-shot message for the user. */
data class LogManagerUiState(
    val logs: LoadState<List<LogFileEntry>>,
    val userMessage: String?,
)
