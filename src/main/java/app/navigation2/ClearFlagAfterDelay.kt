package app.navigation2

import app.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ClearFlagAfterDelay(
    private val navigator: Navigator
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = clearFlag()

    /**
     * If the coroutine is cancelled during the delay, exitArmed is left unchanged.
     */
    suspend fun clearFlag() {
        delay(2000L)
        navigator.state.exitArmed = false
    }
}
