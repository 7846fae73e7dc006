/*
 * Saves a changed talent through editTalent. It marks the state as loading first, then clears
 * loading and sets a message or an error.
 */
package talent.ui

import com.gartavo.ealive.core.model.Talent

internal suspend fun runVoiceCharacterSwitch(
    viewModel: TalentViewModel2,
    talent: Talent,
    changedField: String,
) {
    viewModel.state.value = viewModel.state.value.copy(loading = true, message = null, error = null)
    // Every field of talent is sent as passed, so the caller's talent must already hold the new
    // value.
    val result = viewModel.talentRepository.editTalent(
        talentId = talent.id,
        title = talent.title,
        content = talent.content,
        voiceCharacterId = talent.voiceCharacterId,
        faq = talent.faq,
        guide = talent.guide,
        popup = talent.popup,
        referenceMaterial = talent.referenceMaterial,
        trainPrompt = talent.trainPrompt,
        livePrompt = talent.livePrompt,
    )
    result.onSuccess {
        // Only a voiceCharacterId change shows a message; changes to other fields succeed without
        // one.
        viewModel.state.value = viewModel.state.value.copy(
            loading = false,
            message = if (changedField == "voiceCharacterId") "已切换声音角色" else null,
        )
    }.onFailure { e ->
        viewModel.state.value = viewModel.state.value.copy(loading = false, error = e.message ?: "更新失败")
    }
}
