package app.log.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.LogRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import state.LoadState
import util.asLoadState

/** One log file's content, read once when the view model is created. */
class LogDetailViewModel(
    private val logRepository: LogRepository,
    val logPath: String,
) : ViewModel() {

    val lines: StateFlow<LoadState<List<String>>> =
        flow { emit(logRepository.readLogFile(logPath)) }
            .asLoadState()
            .stateIn(viewModelScope, SharingStarted.Eagerly, LoadState.Idle)

    /** Hilt's assisted factory: the path comes from the navigation key. */
    interface Factory {
        fun create(logPath: String): LogDetailViewModel
    }
}
