/*
 * Asks the repository to generate talent content from the raw text and the image references. It
 * then stores the content, or the error, in the view model state and ends isGenerating.
 */
package talent.ui

import kotlinx.coroutines.flow.update

class GenerateTalentCoroutine(
    private val viewModel: TalentViewModel,
    private val rawContent: String,
    private val images: List<String>,
) {
    suspend fun run() {
        viewModel.talentRepository.generateTalentContent(rawContent, images)
            .onSuccess { content ->
                viewModel.loadJob?.cancel()
                viewModel.loadJob = null
                viewModel.mutableState.update {
                    it.copy(isGenerating = false, filledContent = content)
                }
            }
            .onFailure { e ->
                viewModel.loadJob?.cancel()
                viewModel.loadJob = null
                viewModel.mutableState.update {
                    it.copy(isGenerating = false, error = e.message ?: "话术生成失败")
                }
            }
    }
}
