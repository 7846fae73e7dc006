/*
 * Renders the live-stream setup form for one platform, along with the reusable cards and rows it
 * is built from. LiveSetupScreen collects the view model's UI state and asks the view model to
 * select the platform once. It then stacks titled SetupCard sections inside a scrolling column,
 * with the start button laid over the bottom edge. State flows down, either as the delegated value
 * or as the State object itself, which children read on their own; user actions flow back up
 * through view model method references. The two nickname input dialogs are purely local: lambdas
 * handed to the personalisation card raise their flags, and dismiss or confirm clears them. The
 * row composables hold no business state beyond whether their own menu or help dialog is open.
 */
package feature.live.setup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.HelpOutline
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.designsystem.component.LoadingIndicator
import app.designsystem.component.PrimaryButton
import app.clone.ui.StudioTextInputDialog as InputDialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.voice.PlatformInfo
import com.gartavo.ealive.core.model.Talent

/**
 * 开播设置页
 */
@Composable
fun LiveSetupScreen(
    viewModel: LiveSetupViewModel,
    platform: String,
    onStartLive: (Any?) -> Unit
) {
    //滚动状态
    val scrollState = rememberScrollState()
    //获取UI状态
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // Both forms of the state are kept. The delegated value is for reading fields here, while the
    // State object is passed to setupCardBasic, ProgressCallback, SetupCardContent and the sync
    // action, so they read the latest value themselves.
    val uiState by state
    //获取剪切板
    val clipboardManager = LocalClipboardManager.current

    //剪切板链接只预填一次
    val promptShown = remember { mutableStateOf(false) }
    //昵称后缀弹窗
    var showSuffixDialog by remember { mutableStateOf(false) }
    //昵称后缀
    var suffixInput by remember { mutableStateOf("") }
    //屏蔽昵称弹窗
    var showIgnoreDialog by remember { mutableStateOf(false) }
    //屏蔽昵称
    var ingoreInput by remember { mutableStateOf("") }

    // Keyed on Unit, so this runs once per entry into composition. If the platform argument
    // changes while the screen stays composed, selectPlatform is not called again.
    LaunchedEffect(Unit) {
        viewModel.selectPlatform(platform)
    }

    //已保存的配置恢复到表单（仅一次），并从剪切板预填直播链接
    LaunchedEffect(uiState.data, uiState.talents) {
        // Runs again when the stored config or the talents arrive; each step guards itself, so
        // the form is restored and the link prefilled at most once.
        LiveSetupSyncAction(viewModel, platform, clipboardManager, state, promptShown)(this)
    }


    //加载弹窗
    LoadingIndicator(uiState.loading)

    //错误弹窗
    (uiState.error ?: uiState.validationError)?.let { error ->
        AlertDialog(
            onDismissRequest = viewModel::clearError,
            confirmButton = {
                TextButton(onClick = viewModel::clearError) {
                    Text("确定")
                }
            },
            title = { Text("提示") },
            text = { Text(error) }
        )
    }

    // The PrimaryButton is composed after the Column in this same Box, so it is drawn on top. The
    // column's 80dp bottom padding keeps the last card from ending up hidden under the button.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(top = 80.dp)
    ) {
        // Padding is applied before verticalScroll, so it sits outside the scrolling region and
        // the content scrolls inside the padded area.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 80.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(modifier = Modifier.height(16.dp))

            setupCardBasic(viewModel, state)

            //模型选择
            Spacer(modifier = Modifier.height(20.dp))
            val selectedMdoel = uiState.selectedTalentSlots
            // The pending list keeps only talents whose id matches no selected slot. For example,
            // talents with ids 1, 2 and 3 and one slot holding id 2 leave 1 and 3.
            // filterTo(ArrayList()) is used because TalentSlotsCard takes an ArrayList.
            val models = uiState.talents.filterTo(ArrayList()) { tem -> selectedMdoel.find { it.talent.id == tem.id } == null } //不在配置中的

            // The statuses and progress maps are keyed by Int. All four callbacks go straight to
            // the view model, so adding, removing or switching slots changes uiState, and the card
            // recomposes from the new slots.
            TalentSlotsCard(
                slots = selectedMdoel,
                pendingModels = models,
                statuses = uiState.syncStates,
                progress = uiState.syncProgresses,
                onModelRemove = viewModel::onModelRemove,
                onSlotPick = viewModel::onSlotPick,
                onSlotChange = viewModel::onSlotChange,
                onModelToggle = viewModel::onModelToggle
            )

            //直播链接（平台未提供链接时显示）
            if (PlatformInfo.fromName(platform)?.url == null) {
                // This card appears when PlatformInfo.fromName returns null for the name, or
                // returns a platform whose url is null.
                Spacer(modifier = Modifier.height(20.dp))
                SetupCard(title = "直播链接") {
                    // This call and the one under 功能配置 pass the same view model and state and
                    // differ only in index.
                    ProgressCallback(viewModel = viewModel, state = state, index = 0)
                }
            }

            //直播配置
            Spacer(modifier = Modifier.height(20.dp))
            SetupCard(title = "功能配置") {
                ProgressCallback(viewModel = viewModel, state = state, index = 1)
            }

            //个性化
            Spacer(modifier = Modifier.height(20.dp))
            SetupCard(title = "个性化") {
                // The two lambdas only raise the dialog flags. The dialogs themselves are composed
                // at the end of LiveSetupScreen, outside the Box, so they are not clipped by the
                // scroll column.
                SetupCardContent(viewModel, state, { showSuffixDialog = true }, { showIgnoreDialog = true })
            }

            Spacer(modifier = Modifier.height(16.dp))
        }

        // The screen never calls onStartLive itself. It hands the callback and the platform name
        // to onStartLiveClick, which decides whether and with what value to call it.
        PrimaryButton(
            text = "开播",
            onClick = { viewModel.onStartLiveClick(platform, onStartLive) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 20.dp)
                .align(Alignment.BottomCenter)
        )
    }

    // Dismiss and confirm both reset suffixInput to empty and hide the dialog. Confirm first
    // forwards the entered text to onNoseSuffixTextSubmit, so each opening starts from an empty
    // value, with at most 50 characters.
    if (showSuffixDialog) {
        InputDialog(
            title = "添加昵称后缀",
            value = suffixInput,
            onDismiss = {
                suffixInput = ""
                showSuffixDialog = false
            },
            onConfirm = { text ->
                viewModel.onNoseSuffixTextSubmit(text)
                suffixInput = ""
                showSuffixDialog = false
            },
            placeholder = "请输入昵称后缀...",
            maxLength = 50
        )
    }

    // Mirrors the suffix dialog, but it submits through onNoseIgnoreTextSubmit and resets
    // ingoreInput.
    if (showIgnoreDialog) {
        InputDialog(
            title = "添加屏蔽昵称",
            value = ingoreInput,
            onDismiss = {
                ingoreInput = ""
                showIgnoreDialog = false
            },
            onConfirm = { text ->
                viewModel.onNoseIgnoreTextSubmit(text)
                ingoreInput = ""
                showIgnoreDialog = false
            },
            placeholder = "请输入屏蔽昵称...",
            maxLength = 50
        )
    }
}

/**
 * SetupCardContent2 is built from the view model's platforms, playModes, the view model and the
 * state. It is then invoked with the card's ColumnScope as receiver, so its rows lay out inside
 * the card's column.
 */
@Composable
private fun setupCardBasic(viewModel: LiveSetupViewModel, state: State<LiveConfigUiState>) {
    //基本配置
    SetupCard(title = "基本配置") {
        SetupCardContent2(viewModel.platforms, viewModel.playModes, viewModel, state)(this)
    }
}

/**
 * A small label sits above a rounded card, and the content lambda is handed to SetupCardLayout
 * inside it. The help icon and its dialog exist only when helpText is non-null. The open/closed
 * flag is remembered per card instance.
 */
@Composable
fun SetupCard(
    title: String,
    modifier: Modifier = Modifier,
    helpText: String? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    //状态控制说明的开关弹窗
    var showHelpDialog by remember { mutableStateOf(false) }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(start = 4.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
            if (helpText != null) {
                // The button is shrunk to 16dp with a 10dp icon so it sits inline with the small
                // label text rather than taking a standard touch-target size.
                IconButton(
                    onClick = { showHelpDialog = true },
                    modifier = Modifier
                        .size(16.dp)
                        .padding(start = 2.dp)
                ) {
                    Icon(
                        imageVector = Icons.Outlined.HelpOutline,
                        contentDescription = "说明",
                        modifier = Modifier.size(10.dp)
                    )
                }
            }
        }
        // helpText is checked again here so the compiler smart-casts it to a non-null String for
        // Text(helpText).
        if (showHelpDialog && helpText != null) {
            AlertDialog(
                onDismissRequest = { showHelpDialog = false },
                confirmButton = {
                    TextButton(onClick = { showHelpDialog = false }) {
                        Text("确定")
                    }
                },
                title = { Text(title) },
                text = { Text(helpText) }
            )
        }
        // Zero elevation and the surface colour make the card stand out from the screen background
        // by colour alone.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            SetupCardLayout(content)
        }
    }
}


/**
 * A 0.5dp line in outlineVariant at 30% alpha, for separating rows inside a SetupCard.
 */
@Composable
fun SetupRowDivider() {
    HorizontalDivider(
        color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f),
        thickness = 0.5.dp
    )
}


/**
 * Shows the label on the left and the selected item's text on the right. Tapping opens a dropdown
 * of all items, and onSelect is given an index into items. An out-of-range selectedIndex shows
 * "请选择"; for example, with 3 items both 3 and -1 do this.
 */
@Composable
fun <T> SetupSelectRow(
    label: String,
    items: List<T>,
    selectedIndex: Int,
    onSelect: (Int) -> Any?,
    labelOf: (T) -> String,
    enabled: Boolean = true
) {
    // The State object is kept alongside the delegate so it can be passed to SetupSelectMenu,
    // which needs to be able to close the menu.
    val expandedState = remember { mutableStateOf(false) }
    var expanded by expandedState
    // The wrapper is remembered per labelOf instance, so a new labelOf lambda yields a new
    // wrapper; it simply forwards each item to labelOf.
    val itemLabel = remember(labelOf) { { item: T -> labelOf(item) } }
    val displayText = if (items.isNotEmpty() && selectedIndex in items.indices) {
        itemLabel(items[selectedIndex])
    } else {
        "请选择"
    }

    Box {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .let { if (enabled && items.isNotEmpty()) it.then(Modifier.clickable { expanded = true }) else it },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = displayText,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                if (enabled && items.isNotEmpty()) {
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f)
                    )
                }
            }
        }
        if (enabled && items.isNotEmpty()) {
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.background(
                    MaterialTheme.colorScheme.surface,
                    RoundedCornerShape(12.dp)
                )
            ) {
                // The menu receives the state that closes it.
                SetupSelectMenu(items, onSelect, itemLabel, selectedIndex, expandedState)
            }
        }
    }
}


/**
 * A single-line text field on a 48dp row. When the value is non-empty, a clear icon appears that
 * calls onValueChange(""), so clearing goes through the same callback as typing. The optional
 * trailing content follows the clear icon, and the field's decoration comes from
 * SetupTextFieldInner(value).
 */
@Composable
fun SetupTextField(
    value: String,
    onValueChange: (String) -> Unit,
    trailing: (@Composable () -> Unit)?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) lets the field take whatever width is left after the clear icon and the
        // trailing content.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            textStyle = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onSurface
            ),
            singleLine = true,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)
        ) { innerTextField -> SetupTextFieldInner(value)(innerTextField) }
        if (value.isNotEmpty()) {
            IconButton(
                onClick = { onValueChange("") },
                modifier = Modifier.size(32.dp)
            ) {
                Icon(
                    imageVector = Icons.Outlined.Delete,
                    contentDescription = "清空",
                    modifier = Modifier.size(18.dp)
                )
            }
        }
        trailing?.invoke()
    }
}


/**
 * Unlike SetupSelectRow, this row is always clickable, even when items is empty. Each entry shows
 * the talent's title, or "未命名" when the title is null.
 */
@Composable
fun AddTalentRow(
    items: ArrayList<Talent>,
    onSelect: (Talent) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clickable { expanded = true },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "添加模型",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium
            )
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.primary
            )
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(
                MaterialTheme.colorScheme.surface,
                RoundedCornerShape(12.dp)
            )
        ) {
            // Picking a talent hands it on and closes the menu.
            items.forEach { talent -> DropdownMenuItem(text = { Text(talent.title ?: "未命名") }, onClick = { onSelect(talent); expanded = false }) }
        }
    }
}


/**
 * One selected talent per row: its name, an optional switch-duration field, and a delete button.
 * The sync indicator sits underneath. The duration is shown only when showDuration is true.
 */
@Composable
fun SlotRow(
    slot: SelectedSlotUiState,
    slotStatus: SlotStatus,
    syncProgress: Int,
    showDuration: Boolean,
    onRemove: () -> Unit,
    onDuration: (String) -> Unit,
    onSync: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = slot.talent.title ?: "未命名",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            if (showDuration) {
                Row(
                    modifier = Modifier.padding(end = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A duration of 0 or below shows as an empty field rather than "0", while 15
                    // shows as "15".
                    val displayDuration = if (slot.durationMinutes > 0) slot.durationMinutes.toString() else ""
                    // Every edit has its non-digits stripped before it reaches onDuration; for
                    // example, typing "1a5" delivers "15", and clearing the field delivers "".
                    // Converting the text to minutes is left to the caller.
                    BasicTextField(
                        value = displayDuration,
                        onValueChange = { onDuration(it.filter { c -> c.isDigit() }) },
                        modifier = Modifier.width(40.dp),
                        textStyle = MaterialTheme.typography.bodySmall.copy(
                            color = MaterialTheme.colorScheme.onSurface
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)
                    ) { innerTextField -> SlotRowTextField(slot)(innerTextField) }
                    Text(
                        text = "分后切换",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            IconButton(
                onClick = onRemove,
                modifier = Modifier.size(32.dp)
            ) {
                Icon(
                    imageVector = Icons.Outlined.Delete,
                    contentDescription = "删除",
                    modifier = Modifier.size(18.dp)
                )
            }
        }
        SlotSyncIndicator(slotStatus = slotStatus, syncProgress = syncProgress, onSync = onSync)
    }
}


/**
 * The text and controls depend on slotStatus. Syncing shows a spinner and progress, Ready shows a
 * check, and MissingAudio and NotCached share an error label with a resync button that calls
 * onSync. Any other non-Idle status renders an empty row.
 */
@Composable
fun SlotSyncIndicator(slotStatus: SlotStatus, syncProgress: Int, onSync: () -> Unit) {
    // Returning before the Row means an Idle slot adds no top padding or spacing under the slot
    // row.
    if (slotStatus == SlotStatus.Idle) return
    Row(
        modifier = Modifier.padding(top = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (slotStatus) {
            SlotStatus.Syncing -> {
                CircularProgressIndicator(
                    modifier = Modifier.size(10.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    strokeWidth = 1.5.dp
                )
                Spacer(modifier = Modifier.size(6.dp))
                // syncProgress is printed as a percentage, for example 40 gives "同步中 40%". A value of
                // 0 or below shows "同步中..." instead.
                Text(
                    text = if (syncProgress > 0) "同步中 $syncProgress%" else "同步中...",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            SlotStatus.Ready -> Text(
                text = "✓ 已就绪",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelSmall
            )
            SlotStatus.MissingAudio, SlotStatus.NotCached -> {
                Text(
                    text = "无音频缓存",
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.labelSmall
                )
                Spacer(modifier = Modifier.size(6.dp))
                // The fixed 20dp height and 4dp horizontal padding keep the button inline with the
                // small label text instead of the default button size.
                TextButton(
                    onClick = onSync,
                    modifier = Modifier
                        .height(20.dp)
                        .padding(0.dp),
                    contentPadding = PaddingValues(horizontal = 4.dp, vertical = 0.dp)
                ) {
                    Text("重新同步", style = MaterialTheme.typography.labelSmall)
                }
            }
            else -> {}
        }
    }
}


/**
 * Wraps the slot list in a card titled 主播模型, whose help text explains single- and multi-model
 * modes. It keeps a remembered multiModelEnabled flag and hands it, with all data and callbacks,
 * to TalentSlotsCardContent.
 */
@Composable
fun TalentSlotsCard(
    slots: List<SelectedSlotUiState>,
    pendingModels: ArrayList<Talent>,
    statuses: Map<Int, SlotStatus>,
    progress: Map<Int, Int>,
    onModelRemove: (Talent) -> Unit,
    onSlotPick: (Talent) -> Unit,
    onSlotChange: (Int, Int) -> Unit,
    onModelToggle: (Int) -> Unit
) {
    // remember has no key, so slots.size > 1 is evaluated only on first composition. Later changes
    // to slots do not recompute the initial value.
    val multiModelEnabled = remember { mutableStateOf(slots.size > 1) }

    // Whenever the slot count changes and is above 1, the flag is forced on. This effect never
    // sets it back to false, so dropping to one slot leaves it on.
    LaunchedEffect(slots.size) { if (slots.size > 1) multiModelEnabled.value = true }

    SetupCard(
        title = "主播模型",
        helpText = "默认使用单个模型全程直播。\n\n" +
                "开启「多模型」后可添加第二个模型，两个模型按设定时长依次切换，循环进行。\n\n" +
                "注意：多模型模式下两个模型同时保持就绪状态，算力消耗高于单模型，建议仅在有明确需求时开启。"
    ) {
        // TalentSlotsCardContent is constructed from the inputs and the mutable flag, then invoked
        // inside the card's content scope. Its argument order differs from this function's
        // parameter order, with onModelRemove coming before statuses and progress.
        with(TalentSlotsCardContent(
            slots, pendingModels,
            onModelRemove, statuses, progress, onSlotPick, onSlotChange,
            onModelToggle, multiModelEnabled
        )) { invoke() }
    }
}
