/*
 * Loads the talent list from the view model's repository into the shared uiState, setting loading
 * first and clearing it on either outcome.
 */
package feature.live.setup

class TalentLoadCoroutine(
    private val viewModel: LiveSetupViewModel
) {
    suspend fun execute() {
        val state = viewModel.uiState
        // Clearing error here removes any earlier message before the new attempt.
        state.value = state.value.copy(loading = true, error = null)
        val result = viewModel.talentRepository.loadTalents()
        // On failure the list is emptied, and the fixed message is used when the throwable has
        // none.
        result
            .onSuccess { talents ->
                state.value = state.value.copy(
                    loading = false,
                    talents = talents
                )
            }
            .onFailure { throwable ->
                state.value = state.value.copy(
                    loading = false,
                    talents = emptyList(),
                    error = throwable.message ?: "获取模型列表失败"
                )
            }
    }
}
