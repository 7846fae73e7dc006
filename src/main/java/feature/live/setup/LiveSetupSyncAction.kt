/*
 * Restores a stored live configuration into the view model's UI state and offers a clipboard URL
 * as a prefill at most once. Each call copies stored data into viewModel.uiState until
 * dataInitialized is set, starts audio sync for every restored slot, then checks the URL field.
 * The caller owns promptShown, which limits the clipboard step to one attempt.
 */
package feature.live.setup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import app.voice.PlatformInfo
import kotlinx.coroutines.CoroutineScope

internal class LiveSetupSyncAction(
    val viewModel: LiveSetupViewModel,
    val platform: String,
    val clipboardManager: ClipboardManager,
    val state: State<LiveConfigUiState>,
    val promptShown: MutableState<Boolean>,
) : Function1<CoroutineScope, Unit> {
    override fun invoke(scope: CoroutineScope) {
        val data = state.value.data
        val talents = state.value.talents
        val stateFlow = viewModel.uiState
        val current = stateFlow.value

        // Copy the stored config into the UI state once
        if (!current.dataInitialized) {
            // Null data or null talentSlots give an empty list, so no audio sync starts below.
            val slots = data?.talentSlots?.map { ts ->
                SelectedSlotUiState(talent = ts.talent, durationMinutes = ts.durationMinutes)
            } ?: emptyList()

            // With no stored data the state stays as it is and dataInitialized stays false, so the
            // copy is tried again on the next call.
            val newState = if (data != null) {
                // A stored play mode that is missing from viewModel.playModes gives -1, which
                // coerceAtLeast turns into 0, so the first mode is selected.
                val idx = viewModel.playModes.indexOfFirst { it.id == data.playMode.id }.coerceAtLeast(0)
                // persistUrl needs both urlPersisted and a non-empty URL, so a persisted but empty
                // URL leaves the box unticked.
                current.copy(
                    selectedTalentSlots = slots,
                    selectedPlayModeIndex = idx, url = if (data.urlPersisted) data.url else "",
                    persistUrl = data.url.isNotEmpty() && data.urlPersisted,
                    subVoiceCharacterId = data.subVoiceCharacterId,
                    isGuideVoice = data.isGuideVoice.toFlag(), isGuideText = data.isGuideText.toFlag(), guideInterval = data.guideInterval,
                    isReplyVoice = data.isReplyVoice.toFlag(), isReplyText = data.isReplyText.toFlag(), replyInterval = data.replyInterval,
                    isGreetVoice = data.isGreetVoice.toFlag(), isGreetText = data.isGreetText.toFlag(), greetInterval = data.greetInterval,
                    isTellTimeVoice = data.isTellTimeVoice.toFlag(), isTellTimeText = data.isTellTimeText.toFlag(), tellTimeInterval = data.tellTimeInterval,
                    isFoilVoice = data.isFoilVoice.toFlag(), isFoilText = data.isFoilText.toFlag(), foilInterval = data.foilInterval,
                    nicknameSuffixList = data.nicknameSuffix,
                    ignoreNicknameList = data.ignoreNickname,
                    dataInitialized = true,
                )
            } else current

            if (newState != current) stateFlow.value = newState
            // Each restored slot also gets its audio synced, after the state has been written.
            slots.forEach { viewModel.startAudioSync(it.talent.id) }
        }

        // Without a stored URL and no platform default, prefill the first URL found on the clipboard
        if (!promptShown.value && state.value.data != null && stateFlow.value.url.isEmpty()) {
            val info = PlatformInfo.findByPlatform(platform)
            if (info?.url == null) {
                // This is set before the clipboard is read, so a clipboard with no URL causes no
                // further attempts.
                promptShown.value = true
                val text = clipboardManager.getText()?.text ?: ""
                val urlPattern = Regex("""https?://[a-zA-Z0-9\-._~:/?#\[\]@!$&'()*+,;=%]+""")
                val m = urlPattern.find(text)?.value
                // Only the first match is used, and no match leaves the URL empty.
                if (m != null) stateFlow.value = stateFlow.value.copy(url = m)
            }
        }
    }
}

/** The form keeps its switches as 1 (on) or 0 (off). */
private fun Boolean.toFlag(): Int = if (this) 1 else 0
