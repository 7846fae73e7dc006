package app.navigation2

import app.navigation.Navigator
import kotlinx.coroutines.delay

class ClearFlagAfterDelay(
    private val navigator: Navigator
) {
    /**
     * If the coroutine is cancelled during the delay, locked is left unchanged.
     */
    suspend fun clearFlag() {
        delay(2000L)
        navigator.state.locked = false
    }
}
