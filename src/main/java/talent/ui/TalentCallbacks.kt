package talent.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Two-argument callbacks of the talent screen; [kind] selects which one runs. */
internal class TalentCallbacks(
    private val kind: Int,
    private val viewModel: TalentViewModel2,
) : Function2<Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // A wrong argument type throws ClassCastException here.
                val trainPrompt = p1 as String
                val livePrompt = p2 as String
                viewModel.viewModelScope.launch {
                    runSaveSettings(viewModel, trainPrompt, livePrompt)
                }
            }
            1 -> viewModel.emitEvent(RefEdit(p1 as Int, p2 as String))
            2 -> viewModel.emitEvent(GuideEdit(p1 as Int, p2 as String))
            else -> {
                val done = p1 as Int
                val total = p2 as Int
                // Integer division rounds down, e.g. 1 of 3 gives 33. A total of zero or less
                // gives 0.
                // Runs on the sync's IO thread: update is atomic, so a state the main thread writes
                // meanwhile (voices, talent, dialog) is not lost.
                viewModel.state.update { it.copy(audioSyncProgress = if (total > 0) done * 100 / total else 0) }
            }
        }
    }
}
