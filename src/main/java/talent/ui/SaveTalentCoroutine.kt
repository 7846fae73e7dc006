package talent.ui

import kotlinx.coroutines.flow.update

class SaveTalentCoroutine(
    private val repository: TalentViewModel,
    private val name: String,
    private val lines: ArrayList<String>,
    private val index: Int,
    private val content: String?,
) {
    suspend fun run() {
        // isSaving clears on both outcomes; success exposes the returned talent id, and failure
        // uses fixed text when the message is null.
        repository.talentRepository.uploadSegments(name, lines, index, content)
            .onSuccess { talentId ->
                repository.mutableState.update {
                    it.copy(isSaving = false, saveSuccessId = talentId)
                }
            }
            .onFailure { e ->
                repository.mutableState.update {
                    it.copy(isSaving = false, error = e.message ?: "保存失败")
                }
            }
    }
}
