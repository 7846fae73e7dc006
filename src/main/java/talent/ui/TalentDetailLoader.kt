/*
 * Fetches one talent by id from the view model's repository and writes the outcome into
 * viewModel.state, clearing loading in every branch. A talent with a non-positive id or an empty
 * title is reported as invalid and not stored. A valid one is stored together with local audio
 * paths that are read on the IO dispatcher.
 */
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
    /**
     * The scope argument is not used; invoking the loader just runs run().
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run(): Unit {
        val repo = viewModel.talentRepository
        repo.getTalentById(talentId)
            .onSuccess { talent ->
                if (talent.id <= 0 || talent.title.isNullOrEmpty()) {
                    viewModel.state.value = viewModel.state.value.copy(
                        loading = false,
                        error = "无效的知识库数据"
                    )
                    return@onSuccess
                }

                val localAudioPaths = withContext(Dispatchers.IO) { loadLocalAudioPaths(repo, talentId) }
                viewModel.state.value = viewModel.state.value.copy(
                    loading = false,
                    talent = talent,
                    localAudioPaths = localAudioPaths
                )
            }
            .onFailure { err ->
                val msg = err.message
                viewModel.state.value = viewModel.state.value.copy(
                    loading = false,
                    error = if (msg == null) "获取详情失败" else msg
                )
            }
    }
}
