/*
 * Builds the screen for creating a cloned voice from a short recording of the user reading a
 * reference text. The user names the voice, picks one of two versions and picks or writes the
 * text, and then records. Once a recording path is held, "生成 AI 试听" sends the path, text and
 * version value to `createCloneFromAudio`, and the bottom area changes once `state.preview` is
 * non-null. "保存并启用" checks the name and opens a cost dialog, whose confirm calls `createClone`. A
 * true `state.saved` then navigates back. Screen state lives in local `remember` variables, and
 * the view model's `uiState` supplies the preview, error, loading and saved flags.
 */
package app.clone.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Autorenew
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.audio.AudioComparePlayer
import app.audio.AudioSuccess
import app.audio.StudioAccents
import app.audio.StudioPalette
import app.audio.RecordingControl
import app.designsystem.component.LoadingIndicator

/**
 * Entry composable for the screen, which reads `preview`, `saved`, `errorMessage` and `isLoading`
 * from the view model and keeps all other form state locally.
 */
@Composable
fun NewVoiceCloneScreen(viewModel: VoiceCloneViewModel, onNavigateBack: () -> Unit) {
    // `collectAsState` recomposes the screen on every new `uiState` value, so the dialogs, the
    // loading indicator and the bottom buttons follow the view model directly.
    val state by viewModel.uiState.collectAsState()
    // These are `remember`, not `rememberSaveable`, so the name, text, recording path and version
    // choice start over whenever this composable re-enters composition.
    var name by remember { mutableStateOf("") }
    var nameError by remember { mutableStateOf<String?>(null) }
    // The start value is the same string as the first preset, "日常话术", so a fresh screen shows that
    // preset's text.
    var refText by remember { mutableStateOf("今天的天气还不错，事情也在按计划推进，我们一步一步把它做好就行。") }
    var showConfirm by remember { mutableStateOf(false) }
    var showPresetSheet by remember { mutableStateOf(false) }
    var showCustomText by remember { mutableStateOf(false) }
    var isRecording by remember { mutableStateOf(false) }
    // An empty string means nothing has been recorded yet, and the bottom area switches on
    // `isNotBlank()`. Both "再录一次" and a new recording write this value.
    var audioUrl by remember { mutableStateOf("") }
    // Index into `models`: 0 selects the `"standard"` option and 1 selects `"advanced"`. The cost
    // at the confirm dialog is derived from this index.
    var selectedModel by remember { mutableStateOf(0) }

    // Whether `preview` is null decides whether the bottom area offers "生成 AI 试听" or "保存并启用". It
    // also feeds the comparison player's second URL.
    val preview = state.preview
    // Each option pairs a display label with the `value` string that is sent to the view model.
    // The list order must match the index checks on `selectedModel`.
    val models = listOf(
        CloneTypeOption("普通版 V1", "standard"),
        CloneTypeOption("高级版 V2", "advanced")
    )

    val presets = listOf(
        RefTextPreset("日常话术", "今天的天气还不错，事情也在按计划推进，我们一步一步把它做好就行。"),
        RefTextPreset("产品介绍", "这款产品质量非常好，性价比也很高，大家可以放心购买。"),
        RefTextPreset("互动话术", "感谢各位观众的支持，有什么问题欢迎随时留言提问。"),
        RefTextPreset("促销话术", "现在下单立减五十，机会难得，大家抓紧时间下单。"),
        RefTextPreset("纸巾推荐", "这款纸巾厚实又便宜，囤一次够用大半年，家家户户都用得上！"),
        RefTextPreset("面霜推荐", "这个面霜巨补水，敏感肌姐妹闭眼入，换季护肤就靠它！"),
        RefTextPreset("服装推荐", "这件外套显瘦又百搭，谁穿谁是大美女，早买早美腻"),
    )

    // Keyed on `saved`, so the effect runs again each time the flag changes, and navigation
    // happens only on a change to true.
    LaunchedEffect(state.saved) { if (state.saved) onNavigateBack() }
    // Both dismissing and tapping the button call `clearMessage`. The dialog therefore disappears
    // only after the view model sets `errorMessage` back to null.
    state.errorMessage?.let {
        AlertDialog(
            onDismissRequest = { viewModel.clearMessage() },
            confirmButton = { Button(onClick = { viewModel.clearMessage() }) { Text("知道了") } },
            title = { Text("提示") },
            text = { Text(it) }
        )
    }

    if (showConfirm) {
        // Only index 1 costs 300 and any other index costs 100. For example, `selectedModel = 1`
        // shows "300算力/字" and 0 shows "100". These numbers must agree with the hint text under the
        // version chips.
        val cost = if (selectedModel == 1) 300 else 100
        // On confirm, `getOrElse` falls back to the first model if the index is out of range. The
        // dialog flag is cleared before `createClone` is called, so the dialog is gone while the
        // request runs.
        AlertDialog(
            onDismissRequest = { showConfirm = false },
            confirmButton = {
                Button(onClick = {
                    val selected = models.getOrElse(selectedModel) { models.first() }
                    showConfirm = false
                    viewModel.createClone(name, refText, selected.value)
                }) {
                    Text("保存并启用")
                }
            },
            dismissButton = { TextButton(onClick = { showConfirm = false }) { Text("取消") } },
            title = { Text("激活克隆音色") },
            text = { Text("激活后，${cost}算力/字，是否确认？") }
        )
    }

    // 参考文本预设选择弹窗
    if (showPresetSheet) {
        // Picking a preset replaces `refText` with that preset's text and closes the sheet.
        // Dismissing only closes it.
        PresetPickerSheet(
            presets = presets,
            onSelect = {
                refText = it.text
                showPresetSheet = false
            },
            onDismiss = { showPresetSheet = false }
        )
    }

    // 自定义文本
    if (showCustomText) {
        // Opens with the current `refText` and writes back only on confirm, so cancelling keeps
        // the previous text. The 500 character cap is passed to the dialog.
        StudioTextInputDialog(
            title = "朗读文本",
            value = refText,
            onDismiss = { showCustomText = false },
            onConfirm = { refText = it; showCustomText = false },
            placeholder = "录制时朗读的文本，请确保和录音内容一致",
            maxLength = 500
        )
    }

    LoadingIndicator(state.isLoading)

    // The accent is read from the theme here, while the helper composables below use
    // `StudioAccents.accent`.
    val accent = MaterialTheme.colorScheme.primary
    val cardShape = RoundedCornerShape(26.dp)
    val cardTopNormal = StudioPalette.CardTop
    // While recording, the card's top color moves 22% and its bottom color 10% toward the accent,
    // so the tint is stronger at the top of the card.
    val cardTopReading = lerp(StudioPalette.CardTop, accent, 0.22f)
    val cardBottomNormal = StudioPalette.CardBottom
    val cardBottomReading = lerp(StudioPalette.CardBottom, accent, 0.10f)
    // `animateColorAsState` fades between the normal and reading colors whenever `isRecording`
    // flips, rather than switching at once.
    val animCardTop by animateColorAsState(if (isRecording) cardTopReading else cardTopNormal, label = "cardTop")
    val animCardBottom by animateColorAsState(if (isRecording) cardBottomReading else cardBottomNormal, label = "cardBottom")
    val animCardBorder by animateColorAsState(
        if (isRecording) accent.copy(alpha = 0.6f) else StudioPalette.InputBorder, label = "cardBorder"
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(StudioPalette.ScreenTop, StudioPalette.ScreenBottom))),
    ) {
        // A 360dp high radial glow at the bottom of the screen, drawn before the Column so the
        // content sits above it.
        Box(
            modifier = Modifier.align(Alignment.BottomCenter)
                .fillMaxWidth().height(360.dp)
                .background(Brush.radialGradient(listOf(accent.copy(alpha = 0.18f), Color.Transparent)))
        )

        // The modifier order matters: the fixed top offset comes first, then the navigation bar
        // inset and the side padding, with `imePadding` last so the keyboard pushes the whole
        // column up.
        Column(
            modifier = Modifier.fillMaxSize().padding(top = 80.dp).navigationBarsPadding()
                .padding(horizontal = 20.dp).imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // ── 名称输入 ──
            Column {
                Spacer(Modifier.height(10.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The 44dp label width is reused as the start padding of the error text and
                    // the cost hint, so they line up under the input field.
                    Text("名称", modifier = Modifier.width(44.dp), color = StudioPalette.TextTertiary, style = MaterialTheme.typography.bodyMedium)
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        // Any edit clears a previous "请输入名称" error right away.
                        StudioNameField(name) {
                            name = it
                            nameError = null
                        }
                    }
                }
                // `nameError` is a delegated `var`, so Kotlin cannot smart cast it inside the
                // branch, and `!!` is used after the null check.
                if (nameError != null) {
                    Text(nameError!!, modifier = Modifier.padding(start = 44.dp, top = 4.dp), color = StudioPalette.Danger, style = MaterialTheme.typography.bodySmall)
                }

                Spacer(Modifier.height(18.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("版本", modifier = Modifier.width(44.dp), color = StudioPalette.TextTertiary, style = MaterialTheme.typography.bodyMedium)
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                        // One chip per model, and tapping a chip stores its index, which the cost
                        // and the model value both read later.
                        models.forEachIndexed { index, item ->
                            VersionChip(text = item.label, selected = selectedModel == index) { selectedModel = index }
                        }
                    }
                }
                Spacer(Modifier.height(8.dp))
                // This text states the same 100 and 300 costs as the confirm dialog and must be
                // changed together with it.
                Text("激活时扣算力：普通版 100 · 高级版 300", modifier = Modifier.padding(start = 44.dp),
                    color = StudioPalette.TextTertiary, style = MaterialTheme.typography.labelSmall)

                Spacer(Modifier.height(18.dp))
            }

            // ── 朗读卡片 ──
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f).heightIn(min = 150.dp).clip(cardShape)
                    .background(Brush.verticalGradient(listOf(animCardTop, animCardBottom)))
                    .border(1.dp, animCardBorder, cardShape),
                contentAlignment = Alignment.TopStart,
            ) {
                // A large, faint quotation mark drawn first in the card Box, so the text Column
                // placed after it paints over it.
                Text(
                    text = "“",
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 18.dp),
                    color = accent.copy(alpha = 0.13f),
                    fontSize = 96.sp, fontWeight = FontWeight.Bold, lineHeight = 96.sp,
                )
                // The card Box above takes the column's remaining height through `weight(1f)` but
                // stays at least 150dp high. This Column fills it with a header row, a scrolling
                // text area and the action row.
                Column(
                    modifier = Modifier.fillMaxSize().padding(22.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier.size(6.dp).clip(RoundedCornerShape(3.dp)).background(accent)
                        )
                        Spacer(Modifier.width(8.dp))
                        // The header label and its color switch between reading and idle from the
                        // same `isRecording` flag that tints the card.
                        Text(
                            text = if (isRecording) "正在朗读" else "朗读文本",
                            color = if (isRecording) accent else StudioPalette.TextSecondary,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.labelMedium.copy(letterSpacing = 3.sp)
                        )
                        Spacer(Modifier.weight(1f))
                        // `String.length` counts UTF-16 code units, so each common Chinese
                        // character counts as one.
                        Text(
                            text = "${refText.length} 字",
                            color = StudioPalette.TextTertiary,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }

                    // 文本内容（可滚动）
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                            .padding(vertical = 14.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // Blank text, including text that is only spaces, shows the placeholder in
                        // the tertiary color, and the color check uses the same `isBlank` test.
                        Text(
                            text = refText.ifBlank { "点击下方「自己写」，输入要朗读的文本" },
                            color = if (refText.isBlank()) StudioPalette.TextTertiary else StudioPalette.TextPrimary,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.titleLarge.copy(lineHeight = 36.sp)
                        )
                    }

                    // 底部按钮（录音时隐藏）
                    if (!isRecording) {
                        // Hidden while recording, so the reference text cannot be changed during a
                        // take.
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                            TeleprompterAction(icon = Icons.Filled.Autorenew, text = "换一段") { showPresetSheet = true }
                            TeleprompterAction(icon = Icons.Outlined.Edit, text = "自己写") { showCustomText = true }
                        }
                    }
                }
            }

            Spacer(Modifier.height(20.dp))

            // 底部区域：未录音显示提示，录音后显示试听与操作按钮
            if (audioUrl.isNotBlank()) {
                // The second URL is an empty string until the view model provides a preview with a
                // `demoUrl`.
                AudioComparePlayer(audioUrl, preview?.demoUrl ?: "")
                Spacer(Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // 再录一次
                    GhostButton(
                        onClick = {
                            audioUrl = ""
                            viewModel.clearPreview()
                        },
                        modifier = Modifier.weight(1f)
                    )
                    // Before a preview exists, only the preview request is offered. After it
                    // exists, the same slot becomes the save button.
                    if (preview == null) {
                        AccentButton(
                            text = "生成 AI 试听",
                            onClick = { viewModel.createCloneFromAudio(audioUrl, refText, models.getOrElse(selectedModel) { models.first() }.value) },
                            modifier = Modifier.weight(1f)
                        )
                    } else {
                        AccentButton(
                            text = "保存并启用",
                            onClick = {
                                if (name.isBlank()) {
                                    // The name is checked only here, before the confirm dialog. A
                                    // whitespace-only name counts as blank.
                                    nameError = "请输入名称"
                                } else {
                                    nameError = null
                                    // This sets the flag that the confirm dialog block near the
                                    // top reads, and the dialog's confirm is what actually calls
                                    // `createClone`.
                                    showConfirm = true
                                }
                            },
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            } else {
                // 未录音时显示提示
                Text(
                    text = "环境安静 · 吐字清晰自然 · 时长 5~15 秒",
                    modifier = Modifier.fillMaxWidth(),
                    color = StudioPalette.TextSecondary,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(Modifier.height(3.dp))
                Text(
                    text = "仅做音色复刻，不含美化与变声，音质与原声一致",
                    modifier = Modifier.fillMaxWidth(),
                    color = StudioPalette.TextTertiary,
                    style = MaterialTheme.typography.bodySmall
                )

                // `RecordingControl` reports the finished recording's path and each start or stop
                // of recording. Those two values drive the bottom area and the card tint.
                Spacer(Modifier.height(20.dp))

                // 录音按钮
                RecordingControl(
                    onRecorded = { result -> audioUrl = (result as AudioSuccess).path },
                    onRecordingChange = { isRec -> isRecording = isRec },
                )
            }

            // Bottom spacing kept below both variants of the bottom area.
            Spacer(Modifier.height(22.dp))
        }
    }
}

/**
 * Bottom sheet listing the reference text presets, with `skipPartiallyExpanded = true` so it opens
 * fully expanded. The list is capped at 400dp and scrolls past that. Selecting a preset calls
 * `onSelect`, dismissing calls `onDismiss`, and closing the sheet is left to the caller in both
 * cases.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PresetPickerSheet(
    presets: List<RefTextPreset>,
    onSelect: (RefTextPreset) -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = StudioPalette.CardBottom,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp)
        ) {
            Text(
                text = "选择一段文本",
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                color = StudioPalette.TextSecondary,
                style = MaterialTheme.typography.labelLarge
            )
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 400.dp)
            ) {
                // Each whole row is clickable, and the padding is applied after `clickable` so the
                // touch area includes it.
                items(presets) { preset ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelect(preset) }
                            .padding(horizontal = 20.dp, vertical = 14.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                preset.label,
                                color = StudioPalette.TextPrimary,
                                fontWeight = FontWeight.Medium,
                                style = MaterialTheme.typography.bodyLarge
                            )
                            Spacer(Modifier.height(2.dp))
                            // Long preset texts are cut to two lines with an ellipsis. The full
                            // text is applied only once a preset is selected.
                            Text(
                                preset.text,
                                color = StudioPalette.TextTertiary,
                                style = MaterialTheme.typography.bodySmall,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Single-line text field drawn without a Material frame, with an accent cursor, a 1dp underline
 * below it and a placeholder shown only when `value` is empty.
 */
@Composable
private fun StudioNameField(value: String, onValueChange: (String) -> Unit) {
    val accent = StudioAccents.accent
    Column {
        BasicTextField(
            value = value, onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = StudioPalette.TextPrimary),
            cursorBrush = SolidColor(accent), singleLine = true,
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.CenterStart) {
                    // The placeholder and `innerTextField` share one Box, so the hint sits exactly
                    // where typed text starts. It disappears on the first character, even a space.
                    if (value.isEmpty()) Text("给这个声音起个名字", style = MaterialTheme.typography.bodyLarge, color = StudioPalette.TextTertiary)
                    innerTextField()
                }
            }
        )
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(StudioPalette.LineSoft))
    }
}

/**
 * Small bordered action button for the card. `clip` comes before `clickable` so the ripple stays
 * inside the rounded shape, and the padding comes after so the inner space is also clickable.
 */
@Composable
private fun TeleprompterAction(icon: ImageVector, text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .border(1.dp, StudioPalette.InputBorder, RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 7.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(15.dp), tint = StudioAccents.accent)
        Text(text, color = StudioPalette.TextSecondary, style = MaterialTheme.typography.labelLarge)
    }
}

/**
 * Pill-shaped chip whose selected state gets a gradient fill and contrasting bold text, while the
 * unselected state gets only a thin border. The modifier chain is picked with `then` so only one
 * of the two is applied.
 */
@Composable
private fun VersionChip(text: String, selected: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(20.dp)
    Box(
        modifier = Modifier
            .clip(shape)
            .then(
                if (selected) Modifier.background(Brush.linearGradient(listOf(StudioAccents.accent, StudioAccents.accentDeep)))
                else Modifier.border(1.dp, StudioPalette.LineSoft, shape)
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text, color = if (selected) StudioAccents.onAccent else StudioPalette.TextSecondary,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * The caller's modifier comes first, so a `weight(1f)` from the Row is kept and the fixed 50dp
 * height, clip and gradient are added after it.
 */
@Composable
private fun AccentButton(text: String, onClick: () -> Unit, modifier: Modifier) {
    Box(
        modifier = modifier.height(50.dp).clip(RoundedCornerShape(14.dp))
            .background(Brush.linearGradient(listOf(StudioAccents.accent, StudioAccents.accentDeep)))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text, color = StudioAccents.onAccent, fontWeight = FontWeight.SemiBold, letterSpacing = 1.sp, style = MaterialTheme.typography.titleSmall)
    }
}

/**
 * Outlined counterpart to `AccentButton` with the same height and shape but a fixed "重新录制" label.
 * Used here to clear the recording and the preview.
 */
@Composable
private fun GhostButton(onClick: () -> Unit, modifier: Modifier) {
    Box(
        modifier = modifier.height(50.dp).clip(RoundedCornerShape(14.dp))
            .border(1.dp, StudioPalette.LineSoft, RoundedCornerShape(14.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text("重新录制", color = StudioPalette.TextSecondary, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.titleSmall)
    }
}

