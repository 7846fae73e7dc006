/*
 * Acts as a no-argument click handler whose behaviour is chosen by kind, reading the captured v0,
 * v1 and v2 through casts that must match that kind or throw ClassCastException. Branches write
 * Compose states, call captured callbacks, or launch coroutines in a view model's viewModelScope.
 * Validation runs synchronously before any launch: kind 3 uses validateLive and the final branch
 * checks the activation code and agreement, and on failure they write the error into the view
 * model's state instead of launching.
 */
package app.clone.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.login.ActionRunner
import app.clone.list.ListHolder
import app.voice.LivePlatform
import com.gartavo.ealive.core.model.Talent
import talent.ui.DeleteTalentJob
import talent.ui.TalentDetailViewModel
import feature.live.setup.LiveConfigUiState
import feature.live.setup.LiveSetupViewModel
import feature.live.setup.SelectedSlotUiState
import feature.live.setup.SlotStatus
import feature.live.setup.StartLiveTask
import feature.user.ActivateCoroutine
import feature.user.ActivationSuccess
import feature.user.ErrorState2
import feature.user.RechargeViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Handlers for Compose lambdas that capture three values, selected by [kind]. */
class StateActions(
    val v0: Any,
    val v1: Any,
    val v2: Any,
    val kind: Int,
) : () -> Unit {

    /**
     * The first argument becomes v2 and the two states become v0 and v1.
     */
    constructor(v2: Any, v0: MutableState<*>, v1: MutableState<*>, kind: Int) : this(v0 as Any, v1 as Any, v2, kind)

    /**
     * The first two arguments become v1 and v2 and the state becomes v0.
     */
    constructor(v1: Any, v2: Any, v0: MutableState<*>, kind: Int) : this(v0 as Any, v1, v2, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Kinds with no branch of their own, including 6 to 9, fall into the final recharge
        // branch.
        return when (kind) {
            // Blank name: show an error; otherwise flag the input as accepted.
            0 -> {
                val name = (v0 as MutableState<String>).value
                if (name.isBlank()) {
                    (v1 as MutableState<String>).value = "请输入名称"
                } else {
                    (v2 as MutableState<Boolean>).value = true
                }
                Unit
            }

            // Launch the store job for the chosen id, then clear the visible flag.
            1 -> {
                // Reading the state as Number accepts any numeric state; toInt truncates, so 3.7
                // gives 3.
                val cloneId = (v0 as MutableState<Number>).value.toInt()
                val viewModel = v2 as VoiceCloneViewModel2
                // The job runs asynchronously, so the flag on the next line is cleared at once
                // without waiting for it.
                viewModel.viewModelScope.launch(block = DeleteCloneRoutine(viewModel, cloneId))
                (v1 as MutableState<Boolean>).value = false
                Unit
            }

            // Call the callback once for each row the holder's list lacks.
            2 -> {
                val rows = v0 as SnapshotStateList<*>
                val target = v1 as ListHolder
                // Example: 5 rows and 3 items give 2 calls; zero or a negative difference makes
                // repeat run nothing.
                val missing = rows.size - target.items().size
                repeat(missing) {
                    (v2 as () -> Any?).invoke()
                }
                Unit
            }

            // Run pre-flight validation and either surface the error via uiState or start the live task.
            3 -> {
                val vm = v0 as LiveSetupViewModel
                val platform = v1 as String
                val onWorkflowStart = v2 as (Any?) -> Any?
                val current = vm.uiState.value
                // A non-null result is the message of the first failed rule and blocks the launch.
                val error = validateLive(current, platform)
                if (error != null) {
                    // copy keeps every other field of the snapshot and sets only validationError.
                    vm.uiState.value = current.copy(validationError = error)
                } else {
                    // Both indices must be in range for platforms and playModes, otherwise the
                    // lookup throws.
                    val platformInfo = vm.platforms[current.selectedPlatformIndex]
                    val playMode = vm.playModes[current.selectedPlayModeIndex]
                    // All settings come from the single snapshot read above; onWorkflowStart
                    // reaches the task only wrapped in ActionRunner with kind 4.
                    vm.viewModelScope.launch(
                        block = StartLiveTask(
                            vm,
                            platformInfo.code,
                            current.url,
                            current.selectedTalentSlots,
                            current.persistUrl,
                            playMode.code,
                            current.isGuideVoice,
                            current.isGuideText,
                            current.isReplyVoice,
                            current.isReplyText,
                            current.isGreetVoice,
                            current.isGreetText,
                            current.isTellTimeVoice,
                            current.isTellTimeText,
                            current.isFoilVoice,
                            current.isFoilText,
                            current.nicknameSuffixList,
                            current.ignoreNicknameList,
                            current.subVoiceCharacterId,
                            current.guideInterval,
                            current.replyInterval,
                            current.greetInterval,
                            current.tellTimeInterval,
                            current.foilInterval,
                            ActionRunner(onWorkflowStart, vm, 4),
                        )
                    )
                }
                Unit
            }

            // Hand the talent to the callback, then clear the visible flag.
            4 -> {
                val sheetVisible = v0 as MutableState<Boolean>
                val navigate = v1 as (Talent) -> Any?
                val talent = v2 as Talent
                navigate.invoke(talent)
                // The callback runs before the sheet flag is cleared.
                sheetVisible.value = false
                Unit
            }

            // Toggle the expanded flag; when collapsing with more than one slot, report the second slot's talent id.
            5 -> {
                val expanded = v0 as MutableState<Boolean>
                val models = v1 as List<SelectedSlotUiState>
                val updateModelId = v2 as (Any?) -> Any?
                expanded.value = !expanded.value
                // The flag is toggled first, so this sees the new value: true with two slots
                // becomes false and reports models[1].talent.id, while expanding reports nothing.
                if (!expanded.value && models.size > 1) {
                    updateModelId.invoke(models[1].talent.id)
                }
                Unit
            }

            // Pass both text values to the two-argument callback.
            10 -> {
                // Both values are read at click time, not when the handler was built.
                val first = (v0 as MutableState<String>).value
                val second = (v1 as MutableState<String>).value
                (v2 as (String, String) -> Any?).invoke(first, second)
                Unit
            }

            // Launch the delete job for the chosen id, then clear the visible flag.
            11 -> {
                val talentId = (v0 as MutableState<Number>).value.toInt()
                val viewModel = v2 as TalentDetailViewModel
                // Same pattern as kind 1, but with the talent view model and DeleteTalentJob.
                viewModel.viewModelScope.launch(block = DeleteTalentJob(viewModel, talentId))
                (v1 as MutableState<Boolean>).value = false
                Unit
            }

            // Recharge confirm: validate the activation code + agreement, then activate or surface the error.
            else -> {
                val textState = v0 as MutableState<String>
                val agreedState = v1 as MutableState<Boolean>
                val viewModel = v2 as RechargeViewModel
                val code = textState.value
                val agreed = agreedState.value
                // Blank is checked before length, so "   " gets the enter-code message; "12345"
                // fails the length rule and "123456" passes.
                val codeResult =
                    if (code.isBlank()) ErrorState2("请输入激活码")
                    else if (code.length < 6) ErrorState2("激活码格式不正确")
                    else ActivationSuccess
                if (codeResult !is ActivationSuccess) {
                    val msg = (codeResult as? ErrorState2)?.message
                    // Only errorMessage changes; nothing is launched.
                    viewModel.state.update { s2 -> s2.copy(errorMessage = msg) }
                } else {
                    // The agreement is checked only after the code passes, so at most one message
                    // is shown per click.
                    val agreementResult =
                        if (!agreed) ErrorState2("请阅读并同意《激活服务协议》")
                        else ActivationSuccess
                    if (agreementResult !is ActivationSuccess) {
                        val msg = (agreementResult as? ErrorState2)?.message
                        viewModel.state.update { s2 -> s2.copy(errorMessage = msg) }
                    } else {
                        // The code is passed exactly as typed, since only isBlank and length were
                        // checked.
                        viewModel.viewModelScope.launch(block = ActivateCoroutine(viewModel, code))
                    }
                }
                Unit
            }
        }
    }

    /** Returns the first reason the live session cannot start, or null when the state is valid. */
    private fun validateLive(state: LiveConfigUiState, platformCode: String): String? {
        // Rules run in order and the first failure wins, so later problems stay hidden until
        // earlier ones are resolved.
        val selected = state.selectedTalentSlots
        val syncStates = state.syncStates
        if (selected.isEmpty()) return "请至少选择一个主播模型"
        if (selected.size > 2) return "最多支持 2 个模型轮播"
        // A talent with no entry in syncStates counts as Idle, so it passes this rule but fails
        // the Ready rule below; Syncing is checked first so the user sees the wait message.
        if (selected.any { (syncStates[it.talent.id] ?: SlotStatus.Idle) == SlotStatus.Syncing }) return "正在同步音频，请稍候"
        if (selected.any { (syncStates[it.talent.id] ?: SlotStatus.Idle) != SlotStatus.Ready }) return "部分模型音频未就绪，请先同步"
        // Durations are required only for two slots, since more than two were already rejected.
        if (selected.size > 1 && selected.any { it.durationMinutes <= 0 }) return "请为每个模型设置播放时长"

        // A URL is needed only when the platform code is not found or its visualEntry is null.
        val hasVisualEntry = LivePlatform.findByPlatform(platformCode)?.visualEntry != null
        if (!hasVisualEntry && state.url.isBlank()) return "请输入开播链接"

        // Ranges are inclusive: a guideInterval of 59 is rejected and 60 is accepted.
        if (state.guideInterval !in 60..3600) return "场控间隔必须在60-3600秒之间"
        if (state.replyInterval !in 5..3600) return "智能回复间隔必须在5-3600秒之间"
        if (state.greetInterval !in 5..3600) return "欢迎回复间隔必须在5-3600秒之间"
        if (state.tellTimeInterval !in 60..3600) return "报时间隔必须在60-3600秒之间"
        if (state.foilInterval !in 30..3600) return "插话间隔必须在30-3600秒之间"

        return null
    }
}
