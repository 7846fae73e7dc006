/*
 * Renders the voice-clone list screen and its pop-ups. VoiceClonesScreen collects the view model's
 * uiState and starts the first load once. It then shows a spinner, a failure or empty message, or
 * a LazyColumn of VoiceCloneCard rows, depending on the clone-voices result. Card callbacks only
 * set local remembered state: the character to preview, the character being edited, or the id to
 * delete plus a confirm flag. The dialogs and the AuditionSheet drawn after the list read that
 * state and call the view model to delete a voice or update its reference text.
 */
package app.clone.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Mic
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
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
import androidx.compose.ui.unit.dp
import app.audio.StudioPalette
import app.designsystem.component.LoadingIndicator
import app.result.CloneVoicesError
import app.result.CloneVoicesIdle
import app.result.CloneVoicesSuccess
import app.voice.VoiceCharacter

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AuditionSheet(character: VoiceCharacter, onDismiss: () -> Unit) {
	// skipPartiallyExpanded = true makes the sheet open straight to full height instead of
	// stopping at a half-expanded state.
	val state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

	// 参考音频地址由服务器返回完整地址，为空时为空字符串
	val audioUrl = character.refVoiceSrc ?: ""
	// A null `demoUrl` (the AI demo audio) becomes an empty string.
	val demoUrl = character.demoUrl ?: ""

	// A swipe-down or a scrim tap calls onDismiss; in VoiceClonesScreen that sets previewCharacter
	// to null, which removes this sheet from composition.
	ModalBottomSheet(
		onDismissRequest = onDismiss,
		sheetState = state,
		containerColor = StudioPalette.SheetContainer
	) {
		AuditionSheetContent(
			clone = character,
			audioUrl = audioUrl,
			demoUrl = demoUrl
		)
	}
}

/**
 * Centres a mic icon, a title and an optional subtitle within the bounds the caller supplies; the
 * list screen uses it for both the failure case and the empty-list case.
 */
@Composable
fun CloneVoiceEmptyState(
    title: String,
    subtitle: String = "",
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Icon(
            Icons.Outlined.Mic,
            null,
            modifier = Modifier.size(48.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge
        )
        // A blank subtitle, including the default, drops both the spacer and the second text, so
        // the title-only failure state has no trailing gap.
        if (subtitle.isNotBlank()) {
            Spacer(Modifier.height(4.dp))
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Wraps VoiceCloneCardContent in a flat, full-width card with 12 dp corners and turns the raw
 * integer status into a boolean.
 */
@Composable
fun VoiceCloneCard(
    avatarText: String,
    name: String,
    description: String,
    status: Int,
    onAuditionClick: () -> Unit,
    onEditRefTextClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    // Only a status of exactly 1 counts as ready; 0, 2 or any other value gives isReady = false.
    val isReady = status == 1
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHigh),
        elevation = CardDefaults.cardElevation(0.dp),
        shape = RoundedCornerShape(12.dp),
        border = null
    ) {
        VoiceCloneCardContent(
            name = name,
            displayDesc = description,
            avatarText = avatarText,
            isReady = isReady,
            onEditRefTextClick = onEditRefTextClick,
            onAuditionClick = onAuditionClick,
            onDeleteClick = onDeleteClick
        )
    }
}

@Composable
fun VoiceClonesScreen(
    viewModel: VoiceCloneViewModel2,
    onNavigateToNewClone: () -> Unit
) {
    // 1. 收集 Flow
    val state by viewModel.uiState.collectAsState()

    // 2. 本地临时状态
    var deletingId by remember { mutableStateOf(-1) }
    // deletingId stays -1 until a card's delete action sets it and then raises this flag, so the
    // confirm dialog always acts on the id chosen just before it opened.
    var showDeleteConfirm by remember { mutableStateOf(false) }
    // A non-null value opens the reference-text dialog for that character; dismissing or
    // confirming resets it to null.
    var editingCharacter by remember { mutableStateOf<VoiceCharacter?>(null) }
    // A non-null value shows the AuditionSheet for that character until the sheet is dismissed.
    var previewCharacter by remember { mutableStateOf<VoiceCharacter?>(null) }

    // 3. 初始化
    LaunchedEffect(Unit) { viewModel.initDatas() }

    // 4. 全局弹窗
    LoadingIndicator(state.isSubmitting)
    // The alert stays up while state.error is non-null; both its dismiss request and its button
    // call clearError, so it closes only once the view model clears the error.
    state.error?.let { err -> AlertDialog(onDismissRequest = { viewModel.clearError() }, confirmButton = { TextButton({ viewModel.clearError() }) { Text("确定") } }, title = { Text("提示") }, text = { Text(err) }) }

    if (showDeleteConfirm) {
        // The confirm button deletes and closes in one click; cancelling or tapping outside only
        // closes it, and deletingId keeps its value until the next delete tap overwrites it.
        AlertDialog(
            onDismissRequest = { showDeleteConfirm = false },
            confirmButton = { TextButton({ viewModel.deleteVoice(deletingId); showDeleteConfirm = false }) { Text("删除") } },
            dismissButton = { TextButton({ showDeleteConfirm = false }) { Text("取消") } },
            title = { Text("删除声音") },
            text = { Text("确定要删除这个声音模特吗？相关的配音数据也会一起删除。") }
        )
    }

    // 5. 页面渲染
    Column(Modifier.fillMaxSize().padding(top = 80.dp).background(MaterialTheme.colorScheme.background)) {
        // weight(1f) gives the list area all the height left after the bottom button, so the add
        // button stays pinned at the bottom however long the list is.
        Box(Modifier.fillMaxWidth().weight(1f)) {
            // 根据加载状态切换内容
            when (state.cloneVoicesResult) {
                is CloneVoicesIdle -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                is CloneVoicesError -> CloneVoiceEmptyState("加载失败，请重试", modifier = Modifier.fillMaxSize())
                is CloneVoicesSuccess<*> -> {
                    // Type arguments are erased at runtime, so the branch matches on
                    // CloneVoicesSuccess<*> and the items are cast to VoiceCharacter here.
                    val characters = (state.cloneVoicesResult as CloneVoicesSuccess<VoiceCharacter>).items
                    if (characters.isEmpty()) {
                        CloneVoiceEmptyState("还没有克隆声音", "点击下方按钮录制你的第一个声音", Modifier.fillMaxSize())
                    } else {
                        LazyColumn(
                            contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            modifier = Modifier.fillMaxSize()
                        ) {
                            // Each row maps nullable fields to strings: the avatar is the first
                            // character of the name ("Nova" gives "N"), a null name gives an empty
                            // avatar and name, and refText becomes the description.
                            items(characters) { c ->
                                VoiceCloneCard(
                                    avatarText = c.name?.take(1) ?: "",
                                    name = c.name ?: "",
                                    description = c.refText ?: "",
                                    status = c.isActive,
                                    onAuditionClick = { previewCharacter = c },
                                    onEditRefTextClick = { editingCharacter = c },
                                    onDeleteClick = { deletingId = c.id; showDeleteConfirm = true }
                                )
                            }
                        }
                    }
                }
            }
        }

        // The arguments are positional, onClick then modifier; applying navigationBarsPadding
        // before padding keeps the 16 dp gap above the system navigation bar.
        Button(
            onNavigateToNewClone,
            Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(16.dp)
        ) { Text("添加") }
    }

    // 6. 弹窗组件
    previewCharacter?.let {
        AuditionSheet(it, onDismiss = { previewCharacter = null })
    }

    // The dialog starts with the character's current refText; confirming passes the character and
    // the new text to updateRefText and closes the dialog at once, without waiting for the update
    // to finish.
    editingCharacter?.let { character ->
        TextEditDialog(
            title = "编辑参考文本",
            initialText = character.refText ?: "",
            onDismiss = { editingCharacter = null },
            onConfirm = { newRefText ->
                viewModel.updateRefText(character, newRefText)
                editingCharacter = null
            },
            placeholder = "请输入录制时朗读的参考文本",
            maxLength = 500
        )
    }
}
