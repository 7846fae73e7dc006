/*
 * Implements one () -> Unit click handler whose kind selects a branch, and each branch reads and
 * writes the loosely typed fields handed to it. Kinds 0 to 5 each have their own branch, and every
 * other kind runs the camera branch. Each branch casts its fields to the types it needs, so a
 * caller passing mismatched values gets a ClassCastException when invoke runs. Suspending work is
 * launched on a coroutine scope, and invoke returns at once.
 */
package app.clone.ui

import talent.ui.importImages
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import talent.ui.TalentCreateComponents
import talent.ui.TalentViewModel
import feedback.FeedbackViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * Click handler shared by several screens; [kind] selects which action runs.
 */
class VoiceCloneAction(
    val kind: Int,
    val target: Any?,
    val source: Any?,
    val titleState: MutableState<Any?>,
    val textState: MutableState<Any?>,
    val messageState: MutableState<Any?>,
    val resultState: Any?,
) : () -> Unit {

    constructor(
        viewModel: VoiceCloneViewModel,
        options: List<*>,
        titleState: MutableState<Any?>,
        textState: MutableState<Any?>,
        messageState: MutableState<Any?>,
        resultState: MutableState<Any?>,
    ) : this(0, viewModel, options, titleState, textState, messageState, resultState)

    /**
     * Sets kind 6, which runs the camera branch; the picture launcher goes into source and the
     * permission launcher into resultState, where that branch reads them back.
     */
    constructor(
        context: Context,
        takePictureLauncher: ActivityResultLauncher<Uri>,
        permissionLauncher: ActivityResultLauncher<String>,
        titleState: MutableState<Any?>,
        textState: MutableState<Any?>,
        messageState: MutableState<Any?>,
    ) : this(6, context, takePictureLauncher, titleState, textState, messageState, permissionLauncher)

    /**
     * Like the next constructor, this takes kind explicitly and only reorders arguments into the
     * primary constructor.
     */
    constructor(
        titleState: MutableState<Any?>,
        textState: MutableState<Any?>,
        messageState: MutableState<Any?>,
        resultState: MutableState<Any?>,
        target: Any?,
        source: MutableState<Any?>,
        kind: Int,
    ) : this(kind, target, source, titleState, textState, messageState, resultState)

    constructor(
        target: Any?,
        titleState: MutableState<Any?>,
        textState: MutableState<Any?>,
        messageState: MutableState<Any?>,
        resultState: MutableState<Any?>,
        source: MutableState<Any?>,
        kind: Int,
    ) : this(kind, target, source, titleState, textState, messageState, resultState)

    /**
     * Sets kind 5: the scope goes to target, the view model to source and the context to
     * resultState.
     */
    constructor(
        scope: CoroutineScope,
        titleState: MutableState<Any?>,
        textState: MutableState<Any?>,
        viewModel: TalentViewModel,
        context: Context,
        messageState: MutableState<Any?>,
    ) : this(5, scope, viewModel, titleState, textState, messageState, context)

    override fun invoke() {
        when (kind) {
            0 -> {
                val speechText = titleState.value as String
                val controlInstruct = textState.value as String
                // messageState holds the selected index as any Number, and an index outside
                // options throws.
                val selectedIndex = (messageState.value as Number).toInt()
                val options = source as List<*>
                val preset = (options[selectedIndex] as CloneTypeOption).value
                val viewModel = target as VoiceCloneViewModel
                val currentValue = viewModel.state.value.preview
                // Without a preview only an error message is set. With one, isLoading is set
                // before saveClone is launched, so the UI shows loading before the save starts. In
                // both cases resultState is then set to false.
                if (currentValue == null) {
                    viewModel.state
                        .updateAndGet { it.copy(errorMessage = "请先试听") }
                } else {
                    viewModel.state.updateAndGet { it.copy(isLoading = true) }
                    viewModel.viewModelScope.launch {
                        viewModel.saveClone(speechText, controlInstruct, currentValue, preset)
                    }
                }
                (resultState as MutableState<Any?>).value = false
            }
            1 -> {
                // MediaRecorder.stop throws when no valid data was captured, so runCatching lets
                // release still run on such a recorder.
                val recorderResource = titleState.value as MediaRecorder?
                if (recorderResource != null) {
                    runCatching { recorderResource.stop() }
                    recorderResource.release()
                }
                // The recorder slot is cleared and textState set to false before the length check,
                // so both happen whether or not the recording is accepted.
                titleState.value = null
                textState.value = false
                val file = messageState.value as String
                val durationState = resultState as MutableState<Any?>
                if (File(file).exists()) {
                    // The duration is truncated to whole seconds, so 15 passes and 16 fails; the
                    // bound below, less than 16, is the same as at most 15.
                    val durationSeconds = (durationState.value as Number).toInt()
                    // Recordings must last between 5 and 15 seconds.
                    if (durationSeconds >= 5 && durationSeconds < 16) {
                        val onRecorded = target as (String) -> Unit
                        val recordedPath = messageState.value as String
                        // When the recording is accepted, the path goes to the callback in target
                        // and the early return leaves the path and duration untouched.
                        onRecorded(recordedPath)
                        return
                    }
                }
                (source as MutableState<Any?>).value = "录音长度需在5~15秒之间，或录音文件不存在"
                // A missing file or an out-of-range length puts the error into source and resets
                // the path to empty and the duration to 0.
                messageState.value = ""
                durationState.value = 0
            }
            2 -> {
                val nameCheck = { if ((titleState.value as String).isBlank()) "请输入您的称呼" else null }
                val contactCheck = { if ((textState.value as String).isBlank()) "请输入您的联系方式" else null }
                val contentCheck = { if ((messageState.value as String).isBlank()) "请输入话术内容" else null }
                // Validators run in order: name, contact, content. With all three blank, only the
                // name message is shown.
                val validationResultArray = arrayOf<() -> Any?>(nameCheck, contactCheck, contentCheck)

                val submitAction = {
                    (target as FeedbackViewModel).submit(titleState.value as String, textState.value as String, messageState.value as String)
                }
                // The first validator returning a message stops the submission.
                val errorMessage = run {
                    var result: String? = null
                    for (i in 0..2) {
                        val message = validationResultArray[i]() as String?
                        if (message != null) {
                            result = message
                            break
                        }
                    }
                    result
                }
                // submit runs only when every check passes, and it receives the untrimmed values:
                // isBlank rejects whitespace-only input but keeps surrounding spaces.
                if (errorMessage != null) {
                    (resultState as MutableState<Any?>).value = errorMessage
                } else {
                    submitAction()
                }
            }
            3 -> {
                // Blank lines are dropped before counting, so the 30 to 150 range applies to
                // non-blank lines; 40 entries with 12 blank count as 28 and fail the minimum.
                val templateList = (titleState.value as List<*>)
                    .filter { !(it as String).isBlank() }
                // Checks run in order: name, line count, voice role. The first failing check
                // writes its message and nothing is saved.
                if ((textState.value as String).isBlank()) {
                    messageState.value = "请输入模型名称"
                } else if (templateList.size < 30) {
                    messageState.value = "话术至少需要 30 行，当前 ${templateList.size} 行"
                } else if (templateList.size > 150) {
                    messageState.value = "话术最多 150 行，当前 ${templateList.size} 行，请删减后继续"
                } else {
                    val voiceRoleState = resultState as MutableState<*>
                    // A role value of 0 counts as no role selected.
                    if ((voiceRoleState.value as Number).toInt() == 0) {
                        messageState.value = "请选择声音角色"
                    } else {
                        val title = textState.value as String
                        val voiceRole = (voiceRoleState.value as Number).toInt()
                        val optionalText = (source as MutableState<*>).value as String
                        // A blank optional text is passed to saveTalent as null.
                        val optionalTextOrNull = if (optionalText.isBlank()) null else optionalText
                        val viewModel = target as TalentViewModel
                        // isSaving is set before the launch, and saveTalent receives the filtered
                        // lines rather than the raw list.
                        viewModel.mutableState.updateAndGet { it.copy(isSaving = true) }
                        viewModel.viewModelScope.launch {
                            viewModel.saveTalent(title, templateList, voiceRole, optionalTextOrNull)
                        }
                    }
                }
            }
            // Resets every field. The lines state becomes a list holding one empty string rather
            // than an empty list, while source becomes an empty list.
            4 -> {
                titleState.value = false
                textState.value = ""
                messageState.value = listOf("")
                (resultState as MutableState<Any?>).value = 0
                (target as MutableState<Any?>).value = ""
                (source as MutableState<Any?>).value = emptyList<Any?>()
            }
            5 -> {
                // The images are copied before titleState is emptied, so the import works on the
                // list as it was at the click.
                val images = (titleState.value as List<*>).toMutableList()
                titleState.value = emptyList<Any?>()
                textState.value = false
                val context = resultState as Context
                val viewModel = source as TalentViewModel
                (target as CoroutineScope).launch {
                    // messageState is passed to importImages together with the copied images and
                    // the context.
                    viewModel.importImages(images, context, messageState)
                }
            }
            else -> {
                // titleState is set false first. With camera permission granted, a new URI is
                // stored in textState before the picture launcher writes to it, so it is available
                // when the capture result returns. Without permission, only the permission request
                // is launched and no photo is taken in this call.
                titleState.value = false
                val context = target as Context
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CAMERA
                    )
                    .let { (it == PackageManager.PERMISSION_GRANTED) }
                ) {
                    val uri = TalentCreateComponents.createCameraImageUri(context)
                    // A null URI means no image file could be created, so a storage message is
                    // shown instead of launching the camera.
                    if (uri != null) {
                        textState.value = uri
                        (source as ActivityResultLauncher<Uri>).launch(uri)
                    } else {
                        messageState.value = "存储空间不足，无法拍照"
                    }
                } else {
                    (resultState as ActivityResultLauncher<String>)
                        .launch(Manifest.permission.CAMERA)
                }
            }
        }
    }
}
