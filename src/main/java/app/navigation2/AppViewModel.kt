package app.navigation2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Activity-scoped state of the navigation shell.
 */
class AppViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * A route name from [routeKeys] that the app was opened with (the launching intent's "route"
     * extra), or null.
     */
    val navigationRoute: StateFlow<String?> = savedStateHandle.getStateFlow("route", null)
}
