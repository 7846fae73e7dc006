/*
 * Fetches the clone voices for TalentViewModel2 and copies them, or the error message, into its
 * state, clearing loading either way.
 */
package talent.ui

import kotlinx.coroutines.CoroutineScope

class LoadVoicesCoroutine(private val viewModel: TalentViewModel2) : suspend (CoroutineScope) -> Unit {
    /**
     * The class can be passed wherever a suspend function taking a CoroutineScope is expected, but
     * the scope itself is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.voiceCharacterRepository.listCloneVoices()
            .onSuccess { voices ->
                viewModel.state.value = viewModel.state.value.copy(voiceCharacters = voices, loading = false)
            }
            .onFailure { e ->
                viewModel.state.value = viewModel.state.value.copy(loading = false, error = e.message)
            }
    }
}
