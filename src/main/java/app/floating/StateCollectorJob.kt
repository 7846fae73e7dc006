/*
 * Feeds each emitted UI state to the view manager's render; run never returns, as StateFlow
 * collection never completes.
 */
package app.floating

import kotlinx.coroutines.flow.StateFlow

/**
 * 收集UI状态并交给视图管理器刷新
 */
class StateCollectorJob(
    private val uiState: StateFlow<FloatingUiState>,
    private val viewManager: FloatingViewManager
){
    suspend fun run(): Nothing {
        uiState.collect { state ->
            viewManager.render(state)
        }
    }

}
