/*
 * Loads voice character presets into the shared uiState and clears loading on either outcome.
 */
package feature.live.setup

class VoiceCharacterLoadCoroutine(
    private val viewModel: LiveSetupViewModel
) {
    suspend fun execute() {
        val state = viewModel.uiState
        val result = viewModel.voiceCharacterRepository.listVoiceCharacterPresets()
        // Failure keeps the previous voiceCharacters, and a throwable without a message sets error
        // to null.
        result
            .onSuccess { presets ->
                state.value = state.value.copy(
                    loading = false,
                    voiceCharacters = presets
                )
            }
            .onFailure { throwable ->
                state.value = state.value.copy(
                    loading = false,
                    error = throwable.message
                )
            }
    }
}
