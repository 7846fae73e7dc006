/*
 * Advances generatingMessageIndex every three seconds through 0, 1, 2 and back to 0 until
 * cancelled.
 */
package talent.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun runStateCycling(viewModel: TalentViewModel) {
    while (true) {
        delay(3000)
        viewModel.mutableState.update { it.copy(generatingMessageIndex = (it.generatingMessageIndex + 1) % 3) }
    }
}
