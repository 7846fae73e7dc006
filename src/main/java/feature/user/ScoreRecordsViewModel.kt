/*
 * Pages through score records and publishes Loading, Loaded or Error through uiState. loadRecords
 * first decides from the current state whether to start a job at all; the job then fetches the
 * current page, replaces or appends items, and advances page only when the page was not empty.
 */
package feature.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio2.ScoreRecordFetcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ScoreRecordsViewModel(val scoreRecordsRepository: ScoreRecordFetcher) : ViewModel() {
    val state = MutableStateFlow<LoadState>(Loading)
    val uiState: StateFlow<LoadState> = state
    var page = 1
    private var loadJob: Job? = null

    //加载积分记录（reload 为 true 时从第一页重新加载，否则加载下一页）
    fun loadRecords(reload: Boolean) {
        val current = state.value
        // Skips while a first load is running, but a reload may restart once the earlier job is no
        // longer active; an in-flight next-page load blocks both kinds of call.
        if (current is Loading && (!reload || loadJob?.isActive == true)) return
        if (current is Loaded && current.loading) return
        if (reload) {
            page = 1
            state.value = Loading
        } else {
            if (current !is Loaded || current.noMore) return
            state.value = current.copy(loading = true)
        }
        loadJob = viewModelScope.launch {
            val result = scoreRecordsRepository.fetchScores(page)
            result.getOrNull()?.let { list ->
                val existing = if (reload) emptyList() else when (current) {
                    is Loaded -> current.items
                    else -> emptyList()
                }
                // When reload is true, earlier items are discarded. Otherwise the new page goes
                // after those already shown.
                val combined = existing + list
                state.value = Loaded(
                    items = combined,
                    loading = false,
                    noMore = list.isEmpty()
                )
                if (list.isNotEmpty()) page++
            }
            result.exceptionOrNull()?.let { error ->
                when {
                    // A failed next page keeps the items already shown and only clears the loading
                    // flag, while a failed reload or first load replaces everything with Error.
                    current is Loaded && !reload -> {
                        state.value = current.copy(loading = false)
                    }
                    else -> {
                        state.value = Error(error.message ?: "加载失败")
                    }
                }
            }
        }
    }
}
