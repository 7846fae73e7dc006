/*
 * Lists a talent's segments and passes them through viewModel.loadVariants. It then publishes the
 * resulting segments and variant cache into viewModel.state, or an error message on failure. After
 * a successful publish it starts CacheSyncJob in viewModelScope, so run returns without waiting
 * for that sync.
 */
package talent.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 知识库加载任务
 *
 * 加载完成后在后台同步本地缓存元数据。
 */
class TalentKnowledgeLoader(
    private val viewModel: TalentViewModel2,
    private val talentId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val repo = viewModel.talentRepository
        repo.listSegments(talentId)
            .onSuccess { segmentList ->
                val pair = viewModel.loadVariants(talentId, segmentList)
                val segments: List<TalentSegment> = pair.first
                val cache = pair.second

                viewModel.state.value = viewModel.state.value.copy(
                    loading = false,
                    segments = segments,
                    cachedVariants = cache
                )

                // 异步同步本地缓存元数据
                viewModel.viewModelScope.launch {
                    // Syncs the segments returned by loadVariants rather than the raw repository
                    // list, so the cache metadata matches what state shows.
                    CacheSyncJob(viewModel, talentId, segments).run()
                }
            }
            .onFailure { err ->
                val msg = err.message
                viewModel.state.value = viewModel.state.value.copy(
                    loading = false,
                    error = if (msg == null) "加载失败" else msg
                )
            }
    }
}
