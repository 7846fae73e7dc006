/*
 * Creates a talent from a title, its lines, a voice character id and optional raw content. It
 * records the new id as saveSuccessId, or the error, and clears isSaving on both paths.
 */
package talent.ui

import kotlinx.coroutines.flow.update

class SaveTalentCoroutine(
    private val viewModel: TalentViewModel,
    private val title: String,
    private val lines: ArrayList<String>,
    private val voiceCharacterId: Int,
    private val rawContent: String?,
) {
    suspend fun run() {
        viewModel.talentRepository.createTalent(title, lines, voiceCharacterId, rawContent)
            .onSuccess { talentId ->
                viewModel.mutableState.update {
                    it.copy(isSaving = false, saveSuccessId = talentId)
                }
            }
            .onFailure { e ->
                viewModel.mutableState.update {
                    // When the exception has no message, a fixed save-failure text is shown
                    // instead.
                    it.copy(isSaving = false, error = e.message ?: "保存失败")
                }
            }
    }
}
