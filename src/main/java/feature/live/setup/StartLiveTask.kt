/*
 * Builds and saves a live configuration from the setup form's values, run as a suspend function
 * with a scope. It sets loading in the view model's state and fetches the platform script. It then
 * resolves each slot's talent details, assembles and saves a LiveConfig, clears loading and calls
 * the optional callback. A failed script fetch stops early with an error in state.
 */
package feature.live.setup

import app.logging.AppLogger
import app.voice.PlatformInfo
import app.voice.PlayMode
import com.gartavo.ealive.core.model.LiveConfig
import com.gartavo.ealive.core.model.TalentSlot
import kotlinx.coroutines.CoroutineScope

class StartLiveTask(
    private val viewModel: LiveSetupViewModel,
    private val platformCode: String,
    private val url: String,
    private val talents: List<SelectedSlotUiState>,
    private val persistUrl: Boolean,
    private val playModeCode: Int,
    private val guideVoice: Int,
    private val guideText: Int,
    private val replyVoice: Int,
    private val replyText: Int,
    private val greetVoice: Int,
    private val greetText: Int,
    private val tellTimeVoice: Int,
    private val tellTimeText: Int,
    private val foilVoice: Int,
    private val foilText: Int,
    private val nicknameSuffixList: List<String>,
    private val ignoreNicknameList: List<String>,
    private val subVoiceCharacterId: Int,
    private val guideInterval: Int,
    private val replyInterval: Int,
    private val greetInterval: Int,
    private val tellTimeInterval: Int,
    private val foilInterval: Int,
    private val fallbackCallback: (() -> Any?)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateState { currentState ->
            currentState.copy(loading = true, error = null)
        }

        val platformResult = viewModel.liveConfigRepository.getPlatformScript(platformCode)
        val platformScript = platformResult.getOrElse {
            AppLogger.error("获取平台脚本失败", throwable = it)
            viewModel.updateState { currentState ->
                currentState.copy(loading = false, error = it.message ?: "获取平台脚本失败")
            }
            // getOrElse is inline, so this returns from invoke itself: no config is saved and the
            // callback is not called.
            return
        }

        val selectedPlatformInfo = PlatformInfo.findByPlatform(platformCode)
        // The matched platform's own URL wins; the passed url is used only when no PlatformInfo
        // matches or its url is null.
        val desktopScriptUrl = selectedPlatformInfo?.url ?: url
        val slotsForSave = mutableListOf<TalentSlot>()

        for (slot in talents) {
            var fullTalent = viewModel.talentRepository.getTalentById(slot.talent.id).getOrNull()
            // A failed lookup and an id of zero or below are treated alike, so the slot keeps the
            // form's own talent object.
            if (fullTalent == null || fullTalent.id <= 0) fullTalent = null
            val hostWithScript = fullTalent ?: slot.talent
            if (fullTalent == null) {
                AppLogger.info("开播拉取主播详情失败，本场可能无场控话术 talentId=${slot.talent.id}")
            }

            // With a single slot the minutes are saved as 0, e.g. one slot set to 30 saves 0.
            slotsForSave.add(
                TalentSlot(
                    talentId = slot.talent.id,
                    talent = hostWithScript,
                    durationMinutes = if (talents.size > 1) slot.durationMinutes else 0
                )
            )
        }

        // The persist flag is true only when PlatformInfo gives no URL and persistUrl is set. An
        // unknown play mode code becomes ANCHOR_SEQUENTIAL, and each voice or text flag is on only
        // for the value 1.
        val liveConfig = LiveConfig(
            platformCode,
            desktopScriptUrl,
            selectedPlatformInfo?.url == null && persistUrl,
            platformScript.platformJs,
            slotsForSave,
            PlayMode.values().find { it.code == playModeCode } ?: PlayMode.ANCHOR_SEQUENTIAL,
            nicknameSuffixList,
            ignoreNicknameList,
            subVoiceCharacterId,
            guideVoice == 1,
            guideText == 1,
            guideInterval,
            replyVoice == 1,
            replyText == 1,
            replyInterval,
            greetVoice == 1,
            greetText == 1,
            greetInterval,
            tellTimeVoice == 1,
            tellTimeText == 1,
            tellTimeInterval,
            foilVoice == 1,
            foilText == 1,
            foilInterval
        )

        viewModel.liveConfigRepository.saveConfig(liveConfig)

        viewModel.updateState { currentState ->
            currentState.copy(loading = false, error = null)
        }
        // Runs last, after loading is cleared, and only on the path where the config was saved.
        fallbackCallback?.invoke()
    }
}
