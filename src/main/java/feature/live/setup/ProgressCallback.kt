package feature.live.setup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.live.components.DualSwitchWithIntervalRow

/**
 * Body of a setup card by [index]: 0 the live link (field and the 记住 box), 1 the feature
 * switches (voice, text and interval in seconds for each automatic reply kind).
 */
@Composable
fun ProgressCallback(viewModel: LiveSetupViewModel, state: State<LiveConfigUiState>, index: Int) {
    val ui = state.value
    if (index == 0) {
        SetupTextField(
            value = ui.url,
            onValueChange = remember(viewModel) { SetupStateAction(viewModel, 4) },
            trailing = { RememberCheckboxRow(viewModel, state)() },
        )
        return
    }
    // Kinds 5-19 of SetupStateAction, three per row (voice, interval, text).
    FeatureRow(viewModel, "场控发送", ui.isGuideVoice, ui.isGuideText, ui.guideInterval, 18, 19, 17)
    SetupRowDivider()
    FeatureRow(viewModel, "智能回复", ui.isReplyVoice, ui.isReplyText, ui.replyInterval, 5, 7, 6)
    SetupRowDivider()
    FeatureRow(viewModel, "欢迎回复", ui.isGreetVoice, ui.isGreetText, ui.greetInterval, 8, 10, 9)
    SetupRowDivider()
    FeatureRow(viewModel, "定点报时", ui.isTellTimeVoice, ui.isTellTimeText, ui.tellTimeInterval, 11, 13, 12)
    SetupRowDivider()
    FeatureRow(viewModel, "实时插话", ui.isFoilVoice, ui.isFoilText, ui.foilInterval, 14, 16, 15)
}

@Composable
private fun FeatureRow(
    viewModel: LiveSetupViewModel,
    label: String,
    voice: Int,
    text: Int,
    interval: Int,
    voiceKind: Int,
    textKind: Int,
    intervalKind: Int,
) {
    DualSwitchWithIntervalRow(
        label = label,
        voiceState = voice,
        onVoiceChange = remember(viewModel) { SetupStateAction(viewModel, voiceKind) },
        textState = text,
        onTextChange = remember(viewModel) { SetupStateAction(viewModel, textKind) },
        inputValue = interval.toString(),
        onInputChange = remember(viewModel) { SetupStateAction(viewModel, intervalKind) },
    )
}
