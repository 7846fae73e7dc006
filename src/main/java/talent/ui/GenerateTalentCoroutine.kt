package talent.ui

import kotlinx.coroutines.flow.update

class GenerateTalentCoroutine(
    private val repository: TalentViewModel,
    private val name: String,
    private val images: List<String>,
) {
    suspend fun run() {
        // Both outcomes cancel and clear loadJob before isGenerating drops, leaving no job running
        // after generation.
        repository.talentRepository.generateTalent(name, images)
            .onSuccess { content ->
                repository.loadJob?.cancel()
                repository.loadJob = null
                repository.mutableState.update {
                    it.copy(isGenerating = false, filledContent = content)
                }
            }
            .onFailure { e ->
                repository.loadJob?.cancel()
                repository.loadJob = null
                repository.mutableState.update {
                    // Fallback text when the exception has no message.
                    it.copy(isGenerating = false, error = e.message ?: "话术生成失败")
                }
            }
    }
}
