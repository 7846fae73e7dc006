/*
 * Builds the talent create form in Compose. Ten remembered MutableState<Any?> holders keep the
 * form values and which sheets are open, and every launcher, click handler and sheet below reads
 * and writes those same holders. The document, gallery and camera results feed back into the lines
 * and images states. Two LaunchedEffects react to the create view model's filledContent and
 * saveSuccessId. While uiState.isGenerating holds, the form is swapped for a generating view with
 * a cancel action. A locally set formError wins over the view model's error in the single alert
 * dialog, and dismissing that dialog clears both.
 */
package talent.ui

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.clone.ui.InputUpdater
import app.clone.ui.VoiceCloneAction
import app.login.ActionRunner
import app.navigation.Navigator
import com.gartavo.ealive.feature.talent.api.navigation.TalentDetailNavKey

/**
 * 创建主播模型: name, voice and 30–150 script lines (typed, pasted, imported from a .txt/.doc/.docx
 * file, or written by AI from product text and images). Saving creates the talent, reloads the
 * list of [viewModel] and opens the new talent's detail.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TalentCreateScreen(
    viewModel: TalentDetailViewModel,
    navigator: Navigator,
    createViewModel: TalentViewModel = hiltViewModel(),
) {
    // collectAsState turns each read of uiState.value below into a snapshot read, so any change to
    // the create view model's state recomposes this screen.
    val uiState = createViewModel.uiState.collectAsState()
    val context = LocalContext.current
    // The scope lives as long as this composition, and only the generate handler receives it.
    val scope = rememberCoroutineScope()

    // Form state; typed Any? because the shared click handlers take MutableState<Any?>.
    val name = remember { mutableStateOf<Any?>("") }
    // Starts with one empty line so the editor shows a single blank row; after that the list is
    // rebuilt by splitting the editor text on newlines.
    val lines = remember { mutableStateOf<Any?>(listOf("")) }
    // Starts at 0, so selectedVoiceIndex below is -1 unless some voice character has id 0.
    val voiceId = remember { mutableStateOf<Any?>(0) }
    val rawContent = remember { mutableStateOf<Any?>("") }
    // Holds the images for AI writing; both the gallery callback and the camera result handler
    // write to it.
    val images = remember { mutableStateOf<Any?>(emptyList<Uri>()) }
    val formError = remember { mutableStateOf<Any?>(null) }
    val showBatchSheet = remember { mutableStateOf<Any?>(false) }
    val showAiSheet = remember { mutableStateOf<Any?>(false) }
    val showImageSource = remember { mutableStateOf<Any?>(false) }
    // Shared by the image-source buttons and the camera result handler, so both see the same value
    // between launch and result.
    val pendingCameraUri = remember { mutableStateOf<Any?>(null) }

    // OpenDocument takes the array of MIME types passed at launch; its result handler holds the
    // context, the lines state and the batch sheet flag.
    val documentLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument(),
        DocumentPickerResult(context, lines, showBatchSheet),
    )
    // GetContent yields null when the user backs out, and that case leaves images unchanged. For
    // example, with 8 images a pick becomes the ninth, and with 9 images a tenth pick is dropped.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        @Suppress("UNCHECKED_CAST")
        val current = images.value as List<Uri>
        // Keeps at most nine images.
        if (uri != null && current.size < 9) images.value = current + uri
    }
    // TakePicture reports only a Boolean, so the picture's Uri has to come from pendingCameraUri;
    // this handler receives that state along with images and the context.
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture(),
        DocumentPickerResult(pendingCameraUri, images, context),
    )
    // After the permission is granted the user taps 拍照 again.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }

    // AI-written text replaces the script lines.
    LaunchedEffect(uiState.value.filledContent) {
        // The effect is keyed on filledContent, so it reruns only when that value changes. A null
        // value is skipped, and the same text arriving twice in a row does not replace the lines a
        // second time.
        uiState.value.filledContent?.let { InputUpdater(lines, showAiSheet, 3).invoke(it) }
    }
    // A created talent: refresh the list and open it.
    LaunchedEffect(uiState.value.saveSuccessId) {
        // A null id, meaning no save yet, does nothing. Each new non-null id first reloads the
        // shared list view model's talents and then navigates to that id's detail.
        uiState.value.saveSuccessId?.let { id ->
            viewModel.loadTalents()
            navigator.replace(TalentDetailNavKey(id))
        }
    }

    // The shared click handlers of this screen.
    val cancelGenerate = remember(createViewModel) { ActionRunner(createViewModel, showAiSheet, 15) }
    // Kinds 4 (reset) and 3 (validate and save) through the primary constructor: (kind, target,
    // source, titleState, textState, messageState, resultState).
    val resetForm = remember { VoiceCloneAction(4, rawContent, images, showAiSheet, name, lines, voiceId) }
    // Handlers that hold createViewModel are remembered with it as the key, so they are rebuilt if
    // that instance changes; resetForm and closeBatchSheet hold only form states and are built
    // once.
    val saveTalent = remember(createViewModel) { VoiceCloneAction(3, createViewModel, rawContent, lines, name, formError, voiceId) }
    // Uses another constructor than the kind-numbered ones above; this handler alone gets the
    // coroutine scope and the context, together with the images, the AI sheet flag and the raw
    // content.
    val generate = remember(createViewModel) { VoiceCloneAction(scope, images, showAiSheet, createViewModel, context, rawContent) }
    val closeBatchSheet = remember { StateAction(12, showBatchSheet) }
    val clearError = remember(createViewModel) { DelegateAction(createViewModel, 0) }

    // Read once per recomposition, so the voice items, the selection lambda and the selected index
    // all work on the same list.
    val voices = uiState.value.voiceCharacters
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 80.dp)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        // While generating, the form is not composed at all; its values live in the remembered
        // states above, so they are still there when the form comes back.
        if (uiState.value.isGenerating) {
            // generatingMessageIndex can run past the list, and the modulo wraps it. For example,
            // index 7 over 3 messages shows messages[1].
            val messages = createViewModel.generatingMessages
            TalentCreateComponents.GeneratingContent(
                messages[uiState.value.generatingMessageIndex % messages.size],
                { cancelGenerate() },
            )
        } else {
            // selectedVoiceIndex is -1 when voiceId matches no voice. onLinesChange splits on
            // newlines, so the text "a\nb\n" becomes three lines, the last one empty.
            TalentCreateComponents.StepOneContent(
                title = name.value as String,
                onTextChange = { name.value = it },
                items = voices,
                onVoiceSelect = { index -> voiceId.value = voices[index].id },
                selectedVoiceIndex = voices.indexOfFirst { it.id == voiceId.value },
                onLinesChange = { text -> lines.value = text.split("\n") },
                lines = (lines.value as List<*>).map { it as String },
                onAdd = { showBatchSheet.value = true },
                onClear = { resetForm() },
                onSave = { saveTalent() },
                onAiWrite = { showAiSheet.value = true },
            )
        }
    }

    // The states are typed Any?, so each flag is compared with true instead of being used as a
    // Boolean.
    if (showBatchSheet.value == true) {
        ModalBottomSheet(onDismissRequest = { showBatchSheet.value = false }) {
            // Pasted text goes through an InputUpdater over lines and this sheet's flag, the same
            // kind of updater the AI effect builds with the AI sheet flag.
            TalentCreateComponents.BatchImportSheetContent(
                onBatchTextChange = remember { InputUpdater(lines, showBatchSheet, 3) },
                onStartBatch = {
                    documentLauncher.launch(
                        arrayOf(
                            "text/plain",
                            "application/msword",
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        ),
                    )
                },
                onClose = { closeBatchSheet.invoke() },
            )
        }
    }

    // Removing an image subtracts it from the list, and List minus an element drops only its first
    // equal entry.
    if (showAiSheet.value == true) {
        ModalBottomSheet(onDismissRequest = { showAiSheet.value = false }) {
            @Suppress("UNCHECKED_CAST")
            ActionChip(
                text = rawContent.value as String,
                onTextChange = { rawContent.value = it },
                imageItems = images.value as List<Uri>,
                onAddImage = { showImageSource.value = true },
                onRemoveImage = { image -> images.value = (images.value as List<Uri>) - image },
                onGenerate = { generate() },
            )
        }
    }

    // TalentCreateButtons gets the gallery, camera and permission launchers, the pending camera
    // Uri and formError, which is the same state the alert dialog below reads.
    if (showImageSource.value == true) {
        ModalBottomSheet(onDismissRequest = { showImageSource.value = false }) {
            TalentCreateButtons(
                galleryLauncher, context, cameraLauncher, permissionLauncher,
                showImageSource, pendingCameraUri, formError,
            ).invoke()
        }
    }

    (formError.value ?: uiState.value.error)?.let { message ->
        AlertDialog(
            onDismissRequest = { formError.value = null; clearError.invoke() },
            confirmButton = {
                TextButton(onClick = { formError.value = null; clearError.invoke() }) { Text("确定") }
            },
            title = { Text("提示") },
            text = { Text(message.toString()) },
        )
    }
}
