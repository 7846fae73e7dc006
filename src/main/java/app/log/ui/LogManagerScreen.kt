/*
 * Shows the log list from [LogViewModel]. Depending on the load state it shows a spinner while
 * idle or loading, an error text, an empty-list notice, or a spaced list of rows. Each one-shot
 * user message is shown as a short toast and then cleared in the view model's state, so
 * recomposition does not show it twice.
 */
package app.log.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.widget.Toast
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.update
import state.LoadState

/**
 * The developer console's log list: every session log, newest first. A click hands the file's
 * path to [onLogClick] (the log detail); each row can delete its file.
 */
@Composable
fun LogManagerScreen(viewModel: LogViewModel, onLogClick: (Any?) -> Unit) {
    val uiState by viewModel.logStateFlow.collectAsState()
    val context = LocalContext.current
    // Keyed on the message, so the effect restarts whenever the message changes. Because it is
    // reset to null after each toast, an identical later message still changes the key and is
    // shown.
    LaunchedEffect(uiState.userMessage) {
        uiState.userMessage?.let { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            // Clearing the message restarts this effect with a null key, and that run does
            // nothing.
            viewModel.logState.update { it.copy(userMessage = null) }
        }
    }
    // The list starts below the 80dp top bar, as on the developer console.
    Box(modifier = Modifier.fillMaxSize().padding(top = 80.dp), contentAlignment = Alignment.Center) {
        // Binding the logs to a local val lets the branches smart-cast it to Error or Success.
        when (val logs = uiState.logs) {
            // Idle and Loading are matched by value rather than by type; both show the spinner,
            // centred by the Box.
            LoadState.Idle, LoadState.Loading -> CircularProgressIndicator()
            is LoadState.Error -> Text("加载日志失败：${logs.message}", color = MaterialTheme.colorScheme.error)
            is LoadState.Success -> if (logs.data.isEmpty()) {
                // A successful load with zero files shows this notice instead of an empty list.
                Text("暂无日志文件", color = MaterialTheme.colorScheme.onSurfaceVariant)
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Each row is built from the whole list plus its index. Because the list has
                    // no keys, rows are matched by position after a file is deleted.
                    items(logs.data.size) { index -> LogListItemLambda(logs.data, onLogClick, viewModel, 0)(this, index) }
                }
            }
        }
    }
}
