package talent.ui

import androidx.lifecycle.viewModelScope
import app.audio2.RemoveSegmentAudio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 知识库刷新任务: deletes the cached audio [segmentId] of talent [talentId] and refreshes the
 * segments' cached flags.
 */
class TalentRefreshJob(
    private val viewModel: TalentViewModel2,
    private val segmentId: Int,
    private val talentId: Int
) {
    suspend fun run(scope: CoroutineScope) {
        // 先在 IO 线程执行仓库操作，失败时忽略并继续刷新
        try {
            val repo = viewModel.talentRepository
            val ids = listOf(segmentId)
            // Only this segment's id is passed as the list.
            withContext(Dispatchers.IO) { RemoveSegmentAudio(talentId, ids, repo).run() }
        } catch (ignored: Throwable) {
        }
        // Launched in viewModelScope and not awaited, so refreshSegments runs without waiting for
        // the reload to finish.
        viewModel.viewModelScope.launch {
            TalentReloadJob(viewModel, segmentId).run()
        }
        viewModel.refreshSegments(talentId)
    }
}
