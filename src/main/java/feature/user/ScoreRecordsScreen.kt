/*
 * Shows the credit records by switching on the view model's LoadState: a spinner for the first
 * load, an error with retry, an empty note, or the list with a footer. Two effects drive loading.
 * One loads page 1 when the view model first appears. The other watches the list's layout and asks
 * for the next page whenever the last item is visible.
 */
package feature.user

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import state.collectState

/**
 * "算力记录": the credit records, page by page. The first page loads on entry; the next one when
 * the list is scrolled to its end.
 */
@Composable
fun ScoreRecordsScreen(viewModel: ScoreRecordsViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectState()
    val listState = rememberLazyListState()

    // true reloads from page 1 (see loadRecords).
    LaunchedEffect(viewModel) { viewModel.loadRecords(true) }
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the pair changes. With 20 records plus the footer, total is
        // 21. Once index 20 (the footer) is visible, 20 >= 20 calls loadRecords(false). Outside
        // Loaded no list is composed, so total is 0 and the guard requests nothing.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index to listState.layoutInfo.totalItemsCount }
            .collect { (last, total) ->
                if (last != null && total > 0 && last >= total - 1) viewModel.loadRecords(false)
            }
    }

    when (val current = state) {
        is Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        is Error -> Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(current.message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
            // Retry passes true, so it reloads from page 1 like the first effect.
            TextButton(onClick = { viewModel.loadRecords(true) }) { Text("重试") }
        }
        is Loaded -> if (current.items.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                RecordLabel("暂无记录")
            }
        } else {
            LazyColumn(state = listState, modifier = Modifier.fillMaxSize().padding(top = 80.dp).padding(horizontal = 8.dp)) {
                // key = id ties each row's composition to its record as pages are appended. Lazy
                // lists reject duplicate keys, so ids must be unique within items.
                items(current.items, key = { it.id }) { record ->
                    Column {
                        with(RecordItemContent(record)) { Content() }
                        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                    }
                }
                item {
                    // The footer's hasMore is the inverse of noMore.
                    with(LoadingFooterItem(current.loading, !current.noMore)) { Content() }
                }
            }
        }
    }
}

/** A note in place of the list, such as "暂无记录". */
@Composable
fun RecordLabel(text: String) {
    Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
}
