/*
 * Shows one log file: its file name as a heading, then one monospaced row per line once
 * [viewModel] has loaded it. It shows an error text if loading failed and a centred spinner
 * otherwise. The heading comes from [logPath] alone, so it appears while the content is loading
 * and after a failure.
 */
package app.log.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import state.LoadState
import java.io.File

/**
 * One log file: its name, then its lines as loaded by [viewModel].
 */
@Composable
fun LogDetailScreen(viewModel: LogDetailViewModel, logPath: String) {
    // Each new LoadState from the view model recomposes this screen. The view model's initial
    // value, Idle, falls to the spinner branch below.
    val lines by viewModel.lines.collectAsState()
    // The content is drawn under the 80dp top bar, as on the developer console.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(top = 80.dp)
            .padding(horizontal = 16.dp)
    ) {
        // File(...).name keeps only the last path segment, so logs/20241102_143000.log is shown as
        // 20241102_143000.log.
        Text(
            text = File(logPath).name,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.padding(vertical = 8.dp)
        )
        // Binding the state to a local val lets the branches below smart-cast it and read data or
        // message.
        when (val state = lines) {
            is LoadState.Success -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                // The index is ignored. Each line becomes its own row in an unkeyed list, so an
                // empty file shows nothing under the heading.
                itemsIndexed(state.data) { _, line ->
                    Text(
                        text = line,
                        style = MaterialTheme.typography.bodySmall,
                        fontFamily = FontFamily.Monospace,
                        color = MaterialTheme.colorScheme.onBackground,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
            is LoadState.Error -> Text(
                text = state.message,
                color = MaterialTheme.colorScheme.error
            )
            else -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Reached for every state that is neither Success nor Error, such as Idle and
                // Loading.
                CircularProgressIndicator()
            }
        }
    }
}
