/*
 * Runs one talent's background audio sync and mirrors it into the view model's state. The slot
 * shows Syncing at 0 percent, then download progress, then Ready or NotCached once a segment is
 * prefetched. Progress goes back to 0 when the job ends either way.
 */
package feature.live.setup

import app.logging.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioSyncJob(
    private val viewModel: LiveSetupViewModel,
    private val talentId: Int
) {
    suspend operator fun invoke() {
        // Map plus replaces any entry for this talentId, so a repeated sync overwrites the old
        // status and progress instead of adding a second entry.
        viewModel.updateState { currentState ->
            val nextStates = currentState.syncStates + (talentId to SlotStatus.Syncing)
            currentState.copy(syncStates = nextStates, syncProgresses = currentState.syncProgresses + (talentId to 0))
        }
        try {
            // Each progress callback stores current*100/total in integer math, so 3 of 12 files
            // gives 25.
            withContext(Dispatchers.IO) {
                // Progress is shown as a percentage of the files to download.
                viewModel.audioRepository(talentId) { current, total ->
                    viewModel.updateState { currentState ->
                        currentState.copy(syncProgresses = currentState.syncProgresses + (talentId to current * 100 / total))
                    }
                }
            }
            val segment = viewModel.talentRepository.prefetchSegment(talentId)
            val finalState = if (segment.isNotEmpty()) SlotStatus.Ready else SlotStatus.NotCached
            viewModel.updateState { currentState ->
                currentState.copy(syncStates = currentState.syncStates + (talentId to finalState), syncProgresses = currentState.syncProgresses + (talentId to 0))
            }
            AppLogger.debug("音频同步完成: talentId=$talentId, state=$finalState")
        } catch (e: CancellationException) {
            // CancellationException is an Exception, so it is rethrown here first. Otherwise a
            // cancelled job, such as one replaced by startAudioSync, would be marked NotCached.
            throw e
        } catch (e: Exception) {
            AppLogger.error("后台音频同步失败 talentId=$talentId", throwable = e)
            viewModel.updateState { currentState ->
                currentState.copy(syncStates = currentState.syncStates + (talentId to SlotStatus.NotCached), syncProgresses = currentState.syncProgresses + (talentId to 0))
            }
        }
    }
}
