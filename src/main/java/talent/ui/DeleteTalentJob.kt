package talent.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Deletes a talent on the server, then reloads the list; a failure is kept in the state's error. */
class DeleteTalentJob(
    private val viewModel: TalentDetailViewModel,
    private val talentId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.state.update { it.copy(isDeleting = true, error = null) }
        viewModel.talentRepository.deleteTalent(talentId)
            .onSuccess {
                viewModel.state.update { it.copy(isDeleting = false) }
                viewModel.loadTalents()
            }
            .onFailure { e ->
                viewModel.state.update { it.copy(isDeleting = false, error = e.message ?: "删除失败") }
            }
    }
}
