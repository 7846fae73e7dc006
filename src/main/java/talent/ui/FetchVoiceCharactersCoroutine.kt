/*
 * Loads the clone voices from the repository and puts them, or the failure message, into the view
 * model's mutable state. The isLoadingVoices flag is cleared on either outcome.
 */
package talent.ui

import kotlinx.coroutines.flow.update

class FetchVoiceCharactersCoroutine(private val viewModel: TalentViewModel) {
    suspend fun run() {
        viewModel.voiceCharacterRepository.listCloneVoices()
            .onSuccess { characters ->
                viewModel.mutableState.update {
                    it.copy(voiceCharacters = characters, isLoadingVoices = false)
                }
            }
            .onFailure { e ->
                viewModel.mutableState.update {
                    // When the exception carries no message, a fixed error text is used instead.
                    it.copy(isLoadingVoices = false, error = e.message ?: "获取声音角色失败")
                }
            }
    }
}
