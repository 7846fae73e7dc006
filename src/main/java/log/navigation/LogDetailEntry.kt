/*
 * Shows the log detail destination for a navigation key, building its view model through a Hilt
 * factory given the key's log path and then passing both to the screen.
 */
package log.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.log.ui.LogDetailScreen
import app.log.ui.LogDetailViewModel
import com.gartavo.ealive.feature.log.api.navigation.LogDetailNavKey

object LogDetailEntry {
    @Composable
    operator fun invoke(key: LogDetailNavKey) {
        // The log path reaches the view model only through factory.create, not through plain
        // injection.
        val viewModel: LogDetailViewModel =
            hiltViewModel<LogDetailViewModel, LogDetailViewModel.Factory> { factory ->
                factory.create(key.logPath)
            }
        LogDetailScreen(viewModel, key.logPath)
    }
}
