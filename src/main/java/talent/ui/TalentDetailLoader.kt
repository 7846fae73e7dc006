package talent.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 知识库详情加载任务
 */
class TalentDetailLoader(
    private val viewModel: TalentViewModel2,
    private val talentId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run(): Unit {
        val repo = viewModel.talentRepository
        repo.getTalentById(talentId)
            .onSuccess { talent ->
                if (talent.id <= 0 || talent.title.isNullOrEmpty()) {
                    // A non-positive id or a null or empty title counts as invalid. Loading ends
                    // with an error and the talent is not stored.
                    val flow2 = viewModel.state
                    val oldState2 = flow2.value
                    flow2.value = oldState2.copy(
                        loading = false,
                        error = "无效的知识库数据"
                    )
                    return@onSuccess
                }

                // Local audio paths are read on the IO dispatcher, and only after the talent
                // passes validation.
                val localAudioPaths = withContext(Dispatchers.IO) { loadLocalAudioPaths(repo, talentId) }
                val newState = viewModel.state
                val oldState3 = newState.value
                newState.value = oldState3.copy(
                    loading = false,
                    talent = talent,
                    localAudioPaths = localAudioPaths
                )
            }
            .onFailure { err ->
                val flow = viewModel.state
                val oldState = flow.value
                val msg = err.message
                // A fixed message is used when the exception carries none.
                flow.value = oldState.copy(
                    loading = false,
                    error = if (msg == null) "获取详情失败" else msg
                )
            }
    }
}
