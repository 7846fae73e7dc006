/*
 * Shows the talent list from TalentDetailViewModel.state and switches on the load result: idle
 * shows a spinner, an error shows its message with a retry button, and a success shows either an
 * empty hint or a lazy list of rows. Deleting takes two steps. The rows receive the deleteId and
 * showDelete states, and the confirm dialog's handler receives the same states. Errors in the
 * state show in a separate alert, and dismissing it sets error to null through a state update.
 */
package talent.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.clone.ui.StateActions
import app.designsystem.component.PrimaryButton
import app.login.ActionRunner
import app.navigation.Navigator
import app.result.CloneVoicesError
import app.result.CloneVoicesIdle
import app.result.CloneVoicesSuccess
import app.talent.dialogs.errorTextButtonColors
import com.gartavo.ealive.feature.talent.api.navigation.TalentCreateNavKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import log.navigation.NavKeyCallback

/**
 * 主播模型列表: one card per talent (tap or edit opens it, delete asks first) and a button that
 * opens the create screen. The list reloads each time the screen is shown.
 */
@Composable
fun TalentIndexScreen(viewModel: TalentDetailViewModel, navigator: Navigator) {
    // state has to be a MutableStateFlow, since the error dialog below writes to it with update.
    val uiState = viewModel.state.collectAsState()
    // The talent to delete and whether its confirm dialog shows.
    val deleteId = remember { mutableStateOf<Any?>(0) }
    // Both states are typed Any?, so the dialog check compares showDelete with true; deleteId
    // holds 0 until a row sets it.
    val showDelete = remember { mutableStateOf<Any?>(false) }
    // Rebuilt only when navigator changes, and every row shares this one callback.
    val onOpenTalent = remember(navigator) { NavKeyCallback(navigator, 1) }

    // Keyed on Unit, so the refresh runs each time the screen enters composition but not on
    // recomposition; the block is a RefreshTalentsCoroutine cast to a suspend lambda type.
    LaunchedEffect(Unit, block = RefreshTalentsCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)

    Column(modifier = Modifier.fillMaxSize().padding(top = 80.dp)) {
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // Binding result lets the error and success branches read its message and items
            // through smart casts.
            when (val result = uiState.value.talentsResult) {
                CloneVoicesIdle -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                is CloneVoicesError -> Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(result.message ?: "加载失败", color = MaterialTheme.colorScheme.error)
                    // Retry calls loadTalents directly and does not go through the refresh that
                    // runs on entry.
                    TextButton(onClick = { viewModel.loadTalents() }) { Text("重试") }
                }
                is CloneVoicesSuccess<*> -> {
                    val talents = result.items
                    if (talents.isEmpty()) {
                        Text(
                            "还没有主播模型，点击下方按钮创建",
                            modifier = Modifier.align(Alignment.Center),
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    } else {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // items(count) supplies only the index, so each row receives that
                            // index with the whole talents list, the shared callback and both
                            // delete states.
                            items(talents.size) { index ->
                                TalentItemContent(index, 0, talents, onOpenTalent, deleteId, showDelete)
                            }
                        }
                    }
                }
            }
        }
        PrimaryButton(
            text = "创建主播模型",
            onClick = { navigator.navigate(TalentCreateNavKey) },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
    }

    if (showDelete.value == true) {
        // Built only while the dialog shows and remembered per viewModel; it holds deleteId and
        // showDelete, the same states the rows received.
        val onConfirm = remember(viewModel) { StateActions(viewModel, deleteId, showDelete, 11) }
        // Dismissing by tapping outside runs an ActionRunner over uiState and showDelete, while 取消
        // only clears showDelete.
        AlertDialog(
            onDismissRequest = { ActionRunner(uiState, showDelete, 17).invoke() },
            confirmButton = {
                // Disabled while a delete runs.
                TextButton(
                    onClick = { onConfirm.invoke() },
                    enabled = !uiState.value.isDeleting,
                    colors = errorTextButtonColors(),
                ) { Text("删除") }
            },
            dismissButton = { TextButton(onClick = { showDelete.value = false }) { Text("取消") } },
            title = { Text("删除主播模型") },
            text = { Text("删除后该模型的话术和训练结果都将无法恢复，确定删除吗？") },
        )
    }

    // Shows whenever error is non-null; both dismiss paths copy the state with error set to null,
    // which hides the dialog on the next recomposition.
    uiState.value.error?.let { error ->
        AlertDialog(
            onDismissRequest = { viewModel.state.update { it.copy(error = null) } },
            confirmButton = { TextButton(onClick = { viewModel.state.update { it.copy(error = null) } }) { Text("确定") } },
            title = { Text("提示") },
            text = { Text(error) },
        )
    }
}

/** A talent row: tapping the card calls [onClick]; [count] is its one-based position. */
@Composable
fun TalentCard(title: String, onClick: () -> Unit, onEdit: () -> Unit, onDelete: () -> Unit, count: Int) {
    // The whole card takes the tap; the title, count and edit and delete callbacks go on to
    // TalentCardContent.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHigh),
    ) {
        Column {
            TalentCardContent(title, count, onEdit, onDelete)
        }
    }
}

