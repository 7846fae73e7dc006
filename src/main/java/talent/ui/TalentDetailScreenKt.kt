/*
 * Renders a talent's detail screen as six tabs over one view-model state. The screen collects
 * uiState, calls load once on entry, and passes slices of that state into one stateless tab
 * composable per index. Edits, deletes, adds and saves in the tabs become TalentDetailAction
 * values sent through dispatch, so the tabs keep only UI state of their own, such as preview
 * selection, expansion flags and draft prompt text. Two values live in the screen instead of the
 * view model: the picked voice id, which is seeded from the loaded talent and shared by the voice
 * tab and the talent dialog, and the local-audio import error, which is set from the file picker's
 * result. The error and message dialogs and the dialog from CommonUtils.showTalentDialog are drawn
 * over whichever tab is showing.
 */
package talent.ui

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.designsystem.component.ElAudioPreviewSheet
import app.designsystem.component.ElVoiceCharacterItem
import app.designsystem.component.ElVoicePreviewSheet
import app.designsystem.component.PrimaryButton
import app.designsystem.component.TabRow
import app.shared.utils.CommonUtils
import app.voice.VoiceCharacter
import kotlinx.coroutines.launch

/**
 * 主播详情屏幕
 */
@Composable
fun TalentDetailScreen(
    talentDetailViewModel: TalentViewModel2,
    talentId: Int
) {
    // Recomposes the screen whenever the view model emits a new state; each tab below reads only
    // its own fields from it.
    val uiState by talentDetailViewModel.uiState.collectAsState()
    // Titles are matched to the when branches below by position, so reordering this list means
    // reordering the branches too; for example, index 3 is 本地音频 and shows LocalAudio.
    val tabTitles = listOf(
        "主播话术",
        "知识库",
        "场控",
        "本地音频",
        "声音模型",
        "智能体设置"
    )
    // Index into tabTitles; plain remember does not survive a configuration change, so the screen
    // then comes back on tab 0.
    var currentTab by remember { mutableStateOf(0) }
    // Kept as a MutableState holder rather than a delegated var so the same object can be handed
    // to VoiceSetting, which both reads and writes it; it stays at -1 until the effect below
    // copies the talent's voiceCharacterId into it.
    val selectedVoiceCharacterId = remember { mutableStateOf(-1) }
    val voiceCharacters = remember { mutableStateOf<List<VoiceCharacter?>>(emptyList()) }
    // Text from the last local-audio import, shown under the add button in LocalAudio; it is
    // cleared each time a new pick starts.
    var importError by remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current
    // Scope tied to this composition, used to run the suspending import from the picker callback,
    // which is not itself a coroutine.
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so load runs once when the screen enters composition and does not run again
    // on recomposition, even if a different talentId is passed later.
    LaunchedEffect(Unit) {
        talentDetailViewModel.load(talentId)
    }

    // At most one dialog appears. AlertDialog returns Unit, so this let block yields a non-null
    // value whenever error is set, and the elvis branch for message runs only when error is null.
    // A pending message therefore waits until the error is dismissed.
    uiState.error?.let { error ->
        AlertDialog(
            onDismissRequest = { talentDetailViewModel.dispatch(TalentDetailAction.DismissError) },
            confirmButton = {
                TextButton(onClick = { talentDetailViewModel.dispatch(TalentDetailAction.DismissError) }) {
                    Text("确定")
                }
            },
            title = { Text("错误") },
            text = { Text(error) }
        )
    } ?: uiState.message?.let { message ->
        AlertDialog(
            onDismissRequest = { talentDetailViewModel.dispatch(TalentDetailAction.DismissMessage) },
            confirmButton = {
                TextButton(onClick = { talentDetailViewModel.dispatch(TalentDetailAction.DismissMessage) }) {
                    Text("确定")
                }
            },
            title = { Text("提示") },
            text = { Text(message) }
        )
    }

    // Runs again whenever the talent object changes and copies its stored voice id into the shared
    // selection, so a pick made in VoiceSetting but not yet saved is overwritten when a new talent
    // value arrives.
    LaunchedEffect(uiState.talent) {
        uiState.talent?.let { talent ->
            selectedVoiceCharacterId.value = talent.voiceCharacterId
        }
    }

    // Opens the system content picker. The callback receives null when the user backs out, and
    // then nothing is imported and importError stays cleared.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let {
            // This coroutine belongs to the composition scope. It is cancelled if the screen
            // leaves composition before the import finishes, so importError is then never set.
            scope.launch {
                // The returned string, null included, replaces whatever import message the tab was
                // showing.
                importError = talentDetailViewModel.importLocalAudio(context, it)
            }
        }
    }

    // Leaves 80dp at the top of the screen above the tab row.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(top = 80.dp),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Selecting a tab only changes currentTab. The when below then swaps the whole tab
            // body, which drops any remembered state inside the previous tab, such as expanded
            // segments or unsaved prompt drafts.
            TabRow(
                tabs = tabTitles,
                selectedTabIndex = currentTab,
                onTabSelected = { currentTab = it }
            )
            // The else branch is reached only for an index outside 0..5 and shows an empty body.
            when (currentTab) {
                // Segments are editable only once the talent has a trainingSubmissionTime; while
                // no talent is loaded, the null-safe call yields null and the list is read-only.
                0 -> VoiceSnippet(
                    segments = uiState.segments ?: emptyList(),
                    cachedVariants = uiState.cachedVariants,
                    audioSyncProgress = uiState.audioSyncProgress,
                    isEditable = uiState.talent?.trainingSubmissionTime != null,
                    onEditContent = { index, segment, content ->
                        talentDetailViewModel.dispatch(TalentDetailAction.EditSegmentContent(index, segment, content))
                    },
                    onEditGoodsIndex = { index, segment, goodsIndex ->
                        talentDetailViewModel.dispatch(TalentDetailAction.EditSegmentGoodsIndex(index, segment, goodsIndex))
                    },
                    onEditDelay = { index, segment, delay ->
                        talentDetailViewModel.dispatch(TalentDetailAction.EditSegmentDelay(index, segment, delay))
                    },
                    onDeleteClick = { segment ->
                        talentDetailViewModel.dispatch(TalentDetailAction.DeleteSegment(segment))
                    },
                    onAddClick = { talentDetailViewModel.dispatch(TalentDetailAction.AddSegment) },
                    onBatchDelayClick = { talentDetailViewModel.dispatch(TalentDetailAction.BatchDelay) },
                    onSubmitClick = { talentDetailViewModel.dispatch(TalentDetailAction.SubmitTraining) },
                    onSelect = { segment ->
                        talentDetailViewModel.dispatch(TalentDetailAction.SelectSegment(talentId, segment))
                    }
                )

                // Edits carry both the list position and the item, while deletes carry only the
                // item; the Guide tab below follows the same pattern.
                1 -> Stores(
                    referenceMaterialList = uiState.talent?.referenceMaterial ?: emptyList(),
                    onEditClick = { index, item ->
                        talentDetailViewModel.dispatch(TalentDetailAction.EditStore(index, item))
                    },
                    onDeleteClick = { item -> talentDetailViewModel.dispatch(TalentDetailAction.DeleteStore(item)) },
                    onAddClick = { talentDetailViewModel.dispatch(TalentDetailAction.AddStore) }
                )

                2 -> Guide(
                    scriptList = uiState.talent?.guide ?: emptyList(),
                    onEditClick = { index, item ->
                        talentDetailViewModel.dispatch(TalentDetailAction.EditGuide(index, item))
                    },
                    onDeleteClick = { item -> talentDetailViewModel.dispatch(TalentDetailAction.DeleteGuide(item)) },
                    onAddClick = { talentDetailViewModel.dispatch(TalentDetailAction.AddGuide) }
                )

                3 -> LocalAudio(
                    audios = uiState.localAudioPaths,
                    importError = importError,
                    onDeleteClick = { path ->
                        talentDetailViewModel.dispatch(TalentDetailAction.DeleteLocalAudio(path))
                    },
                    onAddClick = {
                        importError = null
                        launcher.launch("audio/*")
                    }
                )

                // Receives the same selectedVoiceCharacterId holder as showTalentDialog below, so
                // a tap in the grid is visible to the dialog even before it is saved.
                4 -> VoiceSetting(
                    voiceCharacters = uiState.voiceCharacters ?: emptyList(),
                    selectedVoiceCharacterId = selectedVoiceCharacterId,
                    onSave = { voiceCharacterId ->
                        talentDetailViewModel.dispatch(TalentDetailAction.SaveVoiceCharacter(voiceCharacterId))
                    }
                )

                // Null prompts reach AdvancedSettings as empty strings, and those empty strings
                // are what it saves back if the fields are left untouched.
                5 -> AdvancedSettings(
                    trainPrompt = uiState.talent?.trainPrompt ?: "",
                    livePrompt = uiState.talent?.livePrompt ?: "",
                    onSave = { trainPrompt, livePrompt ->
                        talentDetailViewModel.dispatch(TalentDetailAction.SavePrompts(trainPrompt, livePrompt))
                    }
                )

                else -> {}
            }
        }

        // Drawn after the Column inside the Box, so its content sits above the tab body; it gets
        // the current voice pick and a segment count of 0 while segments are still null.
        CommonUtils.showTalentDialog(
            uiState.dialogState,
            talentId,
            selectedVoiceCharacterId.value,
            uiState.segments?.size ?: 0,
            talentDetailViewModel,
            { talentDetailViewModel.dispatch(TalentDetailAction.DismissDialog) }
        )
    }
}

/**
 * 本地音频列表页
 */
@Composable
fun LocalAudio(
    audios: List<String>,
    importError: String?,
    onDeleteClick: (String) -> Unit,
    onAddClick: () -> Unit
) {
    // Path of the entry being previewed; null keeps the preview sheet closed.
    var selectedPath by remember { mutableStateOf<String?>(null) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            PrimaryButton(
                text = "添加",
                onClick = onAddClick,
                modifier = Modifier.fillMaxWidth()
            )

            // The warning line and its spacer take space only when an import reported something; a
            // null importError hides both.
            if (importError != null) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "⚠ $importError",
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp)
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Rows are identified by position only, so deleting an entry shifts the rows after
                // it; delete passes the path string itself to the caller, not an index.
                items(audios) { path ->
                    LocalAudioItem(
                        path = path,
                        onClick = { selectedPath = path },
                        onDelete = { onDeleteClick(path) }
                    )
                }
            }
        }
    }

    // The preview header shows only the file name: the path is URL-decoded and cut after its last
    // slash, so /music/my%20clip.mp3 becomes my clip.mp3, and a path with no slash is shown whole.
    selectedPath?.let { path ->
        ElAudioPreviewSheet(
            url = path,
            onDismiss = { selectedPath = null },
            title = "本地音频",
            subtitle = "点击播放试听",
            header = Uri.decode(path).substringAfterLast('/')
        )
    }
}

/**
 * Stateless card for one prompt field. The caller owns the text and receives every keystroke
 * through onValueChange, so typed text appears only if the caller writes the new value back into
 * value.
 */
@Composable
fun PromptCard(
    icon: ImageVector,
    title: String,
    description: String,
    value: String,
    hint: String,
    onValueChange: (String) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainer
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // 标题行
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Icon(icon, contentDescription = title, modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.primary)
                Text(title, style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSurface)
            }
            Text(description, style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant)
            // The field grows with its content from 80dp up to 160dp, and past that height the
            // text scrolls inside the field.
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth().heightIn(min = 80.dp, max = 160.dp),
                placeholder = { Text(hint, style = MaterialTheme.typography.bodySmall) },
                shape = RoundedCornerShape(8.dp),
                textStyle = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Lists the control scripts under an add button; each card reports its own index and item back to
 * the caller, which turns them into actions.
 */
@Composable
fun Guide(
    scriptList: List<GuideItem>,
    onEditClick: (Int, GuideItem) -> Unit,
    onDeleteClick: (GuideItem) -> Unit,
    onAddClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Spacer(modifier = Modifier.height(8.dp))
            PrimaryButton(
                text = "添加",
                onClick = onAddClick,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(8.dp))
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // The index captured here is the item's position in scriptList when this row was
                // composed.
                itemsIndexed(scriptList) { index, item ->
                    GuideItemCard(
                        item = item,
                        onEdit = { onEditClick(index, item) },
                        onDelete = { onDeleteClick(item) }
                    )
                }
            }
        }
    }
}

/**
 * Same layout and callback pattern as Guide, applied to the reference material list.
 */
@Composable
fun Stores(
    referenceMaterialList: List<StoreItem>,
    onEditClick: (Int, StoreItem) -> Unit,
    onDeleteClick: (StoreItem) -> Unit,
    onAddClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Spacer(modifier = Modifier.height(8.dp))
            PrimaryButton(
                text = "添加",
                onClick = onAddClick,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(8.dp))
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                itemsIndexed(referenceMaterialList) { index, item ->
                    StoreItemCard(
                        item = item,
                        onEdit = { onEditClick(index, item) },
                        onDelete = { onDeleteClick(item) }
                    )
                }
            }
        }
    }
}

/**
 * Holds draft copies of both prompts and passes them to onSave only when the save button is
 * pressed, so editing without saving changes nothing outside this composable.
 */
@Composable
fun AdvancedSettings(
    trainPrompt: String,
    livePrompt: String,
    onSave: (String, String) -> Unit
) {
    // The text is seeded from the parameters, and seeded again when they change, e.g. once the
    // talent has loaded.
    var trainPromptText by remember(trainPrompt) { mutableStateOf(trainPrompt) }
    var livePromptText by remember(livePrompt) { mutableStateOf(livePrompt) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 4.dp, vertical = 8.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        PromptCard(
            icon = Icons.Outlined.Edit,
            title = "训练提示词",
            description = "深度训练时指导 AI Agent 的系统提示",
            value = trainPromptText,
            hint = "留空则使用默认训练提示词",
            onValueChange = { trainPromptText = it }
        )
        PromptCard(
            icon = Icons.Filled.PlayArrow,
            title = "直播提示词",
            description = "直播中指导 AI Agent 实时响应的系统提示",
            value = livePromptText,
            hint = "留空则使用默认直播提示词",
            onValueChange = { livePromptText = it }
        )
        // Sends both prompts together in a single callback, including either one that was left
        // empty.
        PrimaryButton(
            text = "保存",
            onClick = { onSave(trainPromptText, livePromptText) },
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Shows the segment list with a toolbar and a training button. All data comes in through
 * parameters, and each per-row change is reported through a callback that carries the segment's
 * index and the segment itself.
 */
@Composable
fun VoiceSnippet(
    segments: List<AudioSegment>,
    cachedVariants: List<AudioVariant?>,
    audioSyncProgress: Int,
    isEditable: Boolean,
    onEditContent: (Int, AudioSegment, String) -> Unit,
    onEditGoodsIndex: (Int, AudioSegment, String) -> Unit,
    onEditDelay: (Int, AudioSegment, Int) -> Unit,
    onDeleteClick: (AudioSegment) -> Unit,
    onAddClick: () -> Unit,
    onBatchDelayClick: () -> Unit,
    onSubmitClick: () -> Unit,
    onSelect: (AudioSegment) -> Unit
) {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.surface)
    ) {
        // The 80dp bottom padding keeps the last rows from ending under the 深度训练 button, which is
        // drawn over this Column at the bottom of the Box.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 80.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // -- 工具栏：段落数、同步状态、间隔、添加 --------------------------------
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Takes the leftover width through weight, so the buttons to its right keep their
                // natural size.
                Text(
                    text = if (segments.isEmpty()) "暂无段落" else "${segments.size} 条段落",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.weight(1f)
                )

                // 同步进度指示
                if (audioSyncProgress in 0..100) {
                    // Shown only for progress in 0..100, and any other value, such as -1, hides
                    // it; a value of 0 reads 同步中..., while 45 reads 同步 45%.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(10.dp),
                            strokeWidth = 1.5.dp
                        )
                        Text(
                            text = if (audioSyncProgress > 0) "同步 $audioSyncProgress%" else "同步中...",
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }

                // Disabled while segments is empty.
                OutlinedButton(
                    onClick = onBatchDelayClick,
                    modifier = Modifier,
                    enabled = segments.isNotEmpty(),
                    shape = RoundedCornerShape(8.dp),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 6.dp)
                ) {
                    Icon(Icons.Filled.Schedule, contentDescription = null, modifier = Modifier.size(14.dp))
                    Spacer(modifier = Modifier.width(2.dp))
                    Text("间隔", style = MaterialTheme.typography.labelSmall)
                }

                OutlinedButton(
                    onClick = onAddClick,
                    modifier = Modifier,
                    shape = RoundedCornerShape(8.dp),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 6.dp)
                ) {
                    Icon(Icons.Filled.Add, contentDescription = null, modifier = Modifier.size(14.dp))
                    Spacer(modifier = Modifier.width(2.dp))
                    Text("添加", style = MaterialTheme.typography.labelSmall)
                }
            }

            Spacer(modifier = Modifier.height(4.dp))

            // 各段落的展开状态
            val expandedStates = remember { mutableStateMapOf<Int, Boolean>() }
            // expandedStates, created just above, is one map shared by every card and remembered
            // in VoiceSnippet itself. Expansion therefore survives rows scrolling off screen but
            // is lost when another tab is selected.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Each row's callbacks close over the index and segment from this composition and
                // send the edited value together with them.
                itemsIndexed(items = segments) { index, segment ->
                    AudioSegmentCard(
                        segment = segment,
                        cachedVariants = cachedVariants,
                        audioSyncProgress = audioSyncProgress,
                        editable = isEditable,
                        expandedStates = expandedStates,
                        onEditContent = { content -> onEditContent(index, segment, content) },
                        onEditGoodsIndex = { goodsIndex -> onEditGoodsIndex(index, segment, goodsIndex) },
                        onEditDelay = { delay -> onEditDelay(index, segment, delay) },
                        onRemove = { onDeleteClick(segment) },
                        onSelect = { onSelect(segment) }
                    )
                }
            }
        }

        // -- 底部按钮 --------------------------------
        PrimaryButton(
            text = "深度训练",
            onClick = onSubmitClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .align(Alignment.BottomCenter)
        )
    }
}

/**
 * Lets the user pick a voice in a three-column grid and save it. The selection lives in the
 * caller-owned MutableState, so this composable only reads and writes that holder.
 */
@Composable
fun VoiceSetting(
    voiceCharacters: List<VoiceCharacter>,
    selectedVoiceCharacterId: MutableState<Int>,
    onSave: (Int) -> Unit
) {
    // Voice whose preview sheet is open, with null keeping the sheet closed; previewing does not
    // change the selection.
    var previewVoice by remember { mutableStateOf<VoiceCharacter?>(null) }
    Box(modifier = Modifier.fillMaxSize()) {
        // The 50dp bottom padding reserves space for the save button drawn over the grid's bottom
        // edge.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 50.dp),
            contentPadding = PaddingValues(8.dp)
        ) {
            // Tapping a card only updates the shared holder; nothing reaches the view model until
            // 保存 is pressed.
            items(voiceCharacters) { voice ->
                ElVoiceCharacterItem(
                    character = voice,
                    selected = voice.id == selectedVoiceCharacterId.value,
                    onClick = { selectedVoiceCharacterId.value = voice.id },
                    onPreview = { previewVoice = voice }
                )
            }
        }

        // Sends the holder's current value, which is still -1 if no talent has loaded and no card
        // was tapped.
        PrimaryButton(
            text = "保存",
            onClick = { onSave(selectedVoiceCharacterId.value) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .align(Alignment.BottomCenter)
        )
    }

    // The sheet's dismiss callback resets previewVoice, which removes the sheet on the next
    // recomposition.
    previewVoice?.let { voice ->
        ElVoicePreviewSheet(voice, { previewVoice = null })
    }
}
