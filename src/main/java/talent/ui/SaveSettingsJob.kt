/*
 * Saves a talent's train and live prompts. The edited talent goes into state at once with loading
 * set. Then editTalent sends every field, and its result clears loading and sets either a message
 * or an error.
 */
package talent.ui

internal suspend fun runSaveSettings(
    viewModel: TalentViewModel2,
    trainPrompt: String,
    livePrompt: String,
) {
    // Without a loaded talent, nothing is saved and the state is not changed.
    val current = viewModel.state.value.talent ?: return
    // Empty prompts become null. For example, an empty livePrompt is stored as null.
    val updated = current.copy(
        trainPrompt = trainPrompt.ifEmpty { null },
        livePrompt = livePrompt.ifEmpty { null },
    )
    viewModel.state.value = viewModel.state.value.copy(talent = updated, loading = true, message = null, error = null)

    val result = viewModel.talentRepository.editTalent(
        talentId = updated.id,
        title = updated.title,
        content = updated.content,
        voiceCharacterId = updated.voiceCharacterId,
        faq = updated.faq,
        guide = updated.guide,
        popup = updated.popup,
        referenceMaterial = updated.referenceMaterial,
        trainPrompt = updated.trainPrompt,
        livePrompt = updated.livePrompt,
    )
    result.onSuccess {
        viewModel.state.value = viewModel.state.value.copy(loading = false, message = "设置已保存")
    }.onFailure { e ->
        viewModel.state.value = viewModel.state.value.copy(loading = false, error = e.message ?: "保存失败")
    }
}
