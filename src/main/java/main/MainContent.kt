package main

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation2.AppNavigation
import com.gartavo.ealive.ui.MainActivity
import com.gartavo.ealive.ui.MainViewModel

/**
 * MainActivity's content. Kind 1 is the root: the app theme around kind 0. Kind 0 shows the app's
 * navigation for the stored login token, once the token store has been read.
 */
class MainContent(private val activity: MainActivity, private val kind: Int) {
    @Composable
    operator fun invoke() {
        when (kind) {
            1 -> MaterialTheme { MainContent(activity, 0)() }
            else -> {
                val viewModel = hiltViewModel<MainViewModel>(activity)
                val loggedIn by viewModel.loggedIn.collectAsState()
                loggedIn?.let { AppNavigation(it) }
            }
        }
    }
}
