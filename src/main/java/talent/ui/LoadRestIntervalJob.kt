/*
 * Applies a batch rest-interval change through the repository. On success, the returned segments
 * and their cached variants replace the state, and a local cache sync follows. On failure, an
 * error message is set. LoadRestIntervalJob exposes this as a suspend function taking a scope.
 */
package talent.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 设置休息间隔，成功后刷新片段列表及缓存变体 */
private fun TalentViewModel2.loadRestInterval(
    talentId: Int,
    lineStep: Int,
    minDelay: Int,
    maxDelay: Int,
) {
    viewModelScope.launch {
        talentRepository.batchUpdateDelays(talentId, lineStep, minDelay, maxDelay)
            .onSuccess { segmentList ->
                val (segments, variants) = loadVariants(talentId, segmentList)
                // loading is reset to false on both the success and the failure path.
                state.value = state.value.copy(loading = false, segments = segments, cachedVariants = variants)
                // The cache sync runs in its own coroutine after the state is set, so a slow sync
                // never delays the new list.
                viewModelScope.launch { batchUpdateCacheSync(talentId, segments) }
            }.onFailure { e ->
                state.value = state.value.copy(loading = false, error = "休息间隔设置失败：${e.message}")
            }
    }
}

/**
 * The batch rest-interval sheet's apply job: every [lineStep]-th line gets a random rest of
 * [minDelay] to [maxDelay] seconds.
 */
class LoadRestIntervalJob(
    private val viewModel: TalentViewModel2,
    private val talentId: Int,
    private val lineStep: Int,
    private val minDelay: Int,
    private val maxDelay: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns once the inner coroutine is launched, not when the update finishes.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadRestInterval(talentId, lineStep, minDelay, maxDelay)
}
