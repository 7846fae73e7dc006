package talent.ui

class LoadVoicesCoroutine(private val viewModel: TalentViewModel2) {
    /**
     * Loading ends on both outcomes; on failure the previous voice list is kept.
     */
    suspend fun run() {
        viewModel.voiceCharacterRepository.listVoiceCharacters()
            .onSuccess { voices ->
                viewModel.state.value = viewModel.state.value.copy(voiceCharacters = voices, isLoading = false)
            }
            .onFailure { e ->
                viewModel.state.value = viewModel.state.value.copy(isLoading = false, error = e.message)
            }
    }
}
