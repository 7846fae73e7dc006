package feature.live.setup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import app.voice.PlatformInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Syncs the stored config into the UI state. Each step has a flag guard, so once a step has taken
 * effect, later calls skip it.
 */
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
        val stateFlow = viewModel.stateFlow
        val current = stateFlow.value

        // Copy the stored config into the UI state once
        if (!current.dataInitialized) {
            val slots = data?.talentSlots?.map { ts ->
                SelectedSlotUiState(talent = ts.talent, durationMinutes = ts.durationMinutes)
            } ?: emptyList()

            // With no stored data, the state stays as is and dataInitialized stays false, so a
            // later call tries again.
            val newState = if (data != null) {
                // An unknown play mode id gives -1 here, which falls back to the first mode.
                val idx = viewModel.playModes.indexOfFirst { it.id == data.playMode.id }.coerceAtLeast(0)
                current.copy(
                    selectedTalentSlots = slots,
                    selectedPlayModeIndex = idx, url = if (data.urlPersisted) data.url else "",
                    persistUrl = data.url.isNotEmpty() && data.urlPersisted,
                    subVoiceCharacterId = data.subVoiceCharacterId,
                    isGuideVoice = data.isGuideVoice, isGuideText = data.isGuideText, guideInterval = data.guideInterval,
                    isReplyVoice = data.isReplyVoice, isReplyText = data.isReplyText, replyInterval = data.replyInterval,
                    isGreetVoice = data.isGreetVoice, isGreetText = data.isGreetText, greetInterval = data.greetInterval,
                    isTellTimeVoice = data.isTellTimeVoice, isTellTimeText = data.isTellTimeText, tellTimeInterval = data.tellTimeInterval,
                    isFoilVoice = data.isFoilVoice, isFoilText = data.isFoilText, foilInterval = data.foilInterval,
                    nicknameSuffixList = data.nicknameSuffix,
                    voiceCharacterId = data.voiceCharacterId,
                    dataInitialized = true,
                )
            } else current

            if (newState != current) stateFlow.value = newState
            // Each restored slot is also selected in the view model, after the state has been
            // written.
            slots.forEach { viewModel.selectTalent(it.talent.id) }
        }

        // Without a stored URL and no platform default, prefill the first URL found on the clipboard
        if (!promptShown.value && state.value.data != null && state.value.url.isEmpty()) {
            // An unknown platform counts as having no default URL.
            val info = PlatformInfo.findByPlatform(platform)
            if (info?.defaultUrl == null) {
                // Set before the clipboard is read, so this runs at most once, even when the
                // clipboard is empty or holds no match.
                promptShown.value = true
                val text = clipboardManager.getText()?.text ?: ""
                val urlPattern = Regex("""https?://[a-zA-Z0-9\-._~:/?#\[\]@!$&'()*+,;=%]+""")
                val m = urlPattern.find(text)?.value
                if (m != null) stateFlow.value = stateFlow.value.copy(url = m)
            }
        }
    }
}
