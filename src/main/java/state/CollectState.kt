package state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow

/** The flow's value as Compose state, collected only while the lifecycle is at least STARTED. */
@Composable
fun <T> StateFlow<T>.collectState(): State<T> = collectAsStateWithLifecycle()
