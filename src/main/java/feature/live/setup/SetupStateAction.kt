/*
 * Turns single-argument callbacks from the live setup form into edits of the view model's UI
 * state: each call reads uiState.value, builds a copy with one field changed and writes it back.
 * Besides the feature rows, kinds 0 to 2 manage the selected talent slots and their audio sync, 3
 * stores the play mode, 4 cleans a pasted URL, 20 and 21 drop entries from the nickname lists, 22
 * picks the sub voice character, and any other kind stores its argument as the error text.
 * Interval rows go through applyTransform with a StateUpdater instead of a direct copy.
 */
package feature.live.setup

import com.gartavo.ealive.core.model.Talent

/**
 * State-update callbacks of [LiveSetupViewModel], selected by [kind]. Kinds 5 to 19 are the
 * feature card's rows, three each (voice switch, interval, text switch): 5-7 smart reply, 8-10
 * greeting, 11-13 tell-time, 14-16 interjection, 17-19 guide (interval, voice, text).
 */
class SetupStateAction(
    private val viewModel: LiveSetupViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * The argument is cast to the type its kind expects, so a mismatched value throws a
     * ClassCastException before any state is written.
     */
    override fun invoke(argAny: Any?) {
        when (kind) {
            0 -> {
                val talent = argAny as Talent
                val current = viewModel.uiState.value.selectedTalentSlots
                // A third talent returns here before anything changes, so no audio sync starts for
                // it.
                if (current.size >= 2) return Unit // 最多选择两个
                // Slots are matched by talent id, so a different object with the same id is also
                // ignored.
                if (current.any { it.talent.id == talent.id }) return Unit // 已选中
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    selectedTalentSlots = current + SelectedSlotUiState(talent = talent, durationMinutes = 0)
                )
                // Sync is requested only after the new slot, with durationMinutes 0, is already in
                // the state.
                viewModel.startAudioSync(talent.id)
            }
            1 -> {
                val talentId = argAny as Int
                val current = viewModel.uiState.value.selectedTalentSlots
                // Every slot with that id is dropped; an id that is not present leaves the list
                // with the same contents.
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    selectedTalentSlots = current.filter { it.talent.id != talentId }
                )
            }
            2 -> {
                val talentId = argAny as Int
                // Starts the sync for a talent without touching the selected slots.
                viewModel.startAudioSync(talentId)
            }
            3 -> {
                val playModeIndex = argAny as Int
                viewModel.uiState.value = viewModel.uiState.value.copy(selectedPlayModeIndex = playModeIndex)
            }
            4 -> {
                val url = argAny as String
                // 如果是混合文本，尝试提取其中的 URL
                val urlRegex = Regex("""https?://[a-zA-Z0-9\-._~:/?#\[\]@!$&'()*+,;=%]+""")
                // find returns the first match, so for text like "see <link> today" only the link
                // is stored; text with no http or https link is stored unchanged.
                val extractedUrl = urlRegex.find(url)?.value
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    url = if (extractedUrl != null && extractedUrl != url) extractedUrl else url
                )
            }
            5 -> {
                val checked = argAny as Boolean
                viewModel.uiState.value = viewModel.uiState.value.copy(isReplyVoice = checked.toFlag())
            }
            6 -> {
                val replyInterval = argAny as String
                // Each interval row passes its text and its own number to StateUpdater: 1 here, 3
                // for greeting, 0 for tell-time, 4 for interjection, 2 for guide.
                viewModel.applyTransform(StateUpdater(replyInterval, 1))
            }
            7 -> {
                val checked = argAny as Boolean
                viewModel.uiState.value = viewModel.uiState.value.copy(isReplyText = checked.toFlag())
            }
            8 -> {
                val checked = argAny as Boolean
                viewModel.uiState.value = viewModel.uiState.value.copy(isGreetVoice = checked.toFlag())
            }
            9 -> {
                val greetInterval = argAny as String
                viewModel.applyTransform(StateUpdater(greetInterval, 3))
            }
            10 -> {
                val checked = argAny as Boolean
                viewModel.uiState.value = viewModel.uiState.value.copy(isGreetText = checked.toFlag())
            }
            11 -> {
                val checked = argAny as Boolean
                viewModel.uiState.value = viewModel.uiState.value.copy(isTellTimeVoice = checked.toFlag())
            }
            12 -> {
                val tellTimeInterval = argAny as String
                viewModel.applyTransform(StateUpdater(tellTimeInterval, 0))
            }
            13 -> {
                val checked = argAny as Boolean
                viewModel.uiState.value = viewModel.uiState.value.copy(isTellTimeText = checked.toFlag())
            }
            14 -> {
                val checked = argAny as Boolean
                viewModel.uiState.value = viewModel.uiState.value.copy(isFoilVoice = checked.toFlag())
            }
            15 -> {
                val foilInterval = argAny as String
                viewModel.applyTransform(StateUpdater(foilInterval, 4))
            }
            16 -> {
                val checked = argAny as Boolean
                viewModel.uiState.value = viewModel.uiState.value.copy(isFoilText = checked.toFlag())
            }
            17 -> {
                val guideInterval = argAny as String
                viewModel.applyTransform(StateUpdater(guideInterval, 2))
            }
            18 -> {
                val checked = argAny as Boolean
                viewModel.uiState.value = viewModel.uiState.value.copy(isGuideVoice = checked.toFlag())
            }
            19 -> {
                val checked = argAny as Boolean
                viewModel.uiState.value = viewModel.uiState.value.copy(isGuideText = checked.toFlag())
            }
            20 -> {
                val suffix = argAny as String
                val state = viewModel.uiState.value
                viewModel.uiState.value = state.copy(
                    nicknameSuffixList = state.nicknameSuffixList - suffix
                )
            }
            21 -> {
                val nickname = argAny as String
                val state = viewModel.uiState.value
                viewModel.uiState.value = state.copy(
                    ignoreNicknameList = state.ignoreNicknameList - nickname
                )
            }
            22 -> {
                // The voice row reports the position of the chosen character; its id is kept.
                val position = argAny as Int
                // A position outside voiceCharacters throws IndexOutOfBoundsException and leaves
                // the state as it was.
                viewModel.uiState.value = viewModel.uiState.value.copy(subVoiceCharacterId = viewModel.uiState.value.voiceCharacters[position].id)
            }
            else -> {
                val err = argAny as String
                // Only error is replaced; loading and all other fields keep their current values.
                viewModel.uiState.value = viewModel.uiState.value.copy(error = err)
            }
        }
        return Unit
    }
}

/** The form keeps its switches as 1 (on) or 0 (off). */
private fun Boolean.toFlag(): Int = if (this) 1 else 0
