/*
 * Resets audioSyncProgress to 0, runs the segment variant sync use case on the IO dispatcher with
 * callbacks built on the view model, then refreshes the segments. Progress is set to -1 when the
 * run finishes, whatever the outcome.
 */
package talent.ui

import android.util.Log
import app.segment.SyncSegmentVariantsUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncAudioCoroutine(
    private val viewModel: TalentViewModel2,
    private val talentId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.state.value = viewModel.state.value.copy(audioSyncProgress = 0)
        try {
            val callbacks = TalentCallbacks(3, viewModel)
            withContext(Dispatchers.IO) {
                SyncSegmentVariantsUseCase(viewModel.mediaStore, talentId, callbacks)
            }
            viewModel.refreshSegments(talentId)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops. Other exceptions are only
            // logged, and the segment refresh is skipped.
            throw e
        } catch (e: Exception) {
            Log.e("TalentDetailViewModel", "音频同步失败: ${e.message}")
        } finally {
            // Because this is in finally, -1 replaces the progress after success, failure or
            // cancellation.
            viewModel.state.value = viewModel.state.value.copy(audioSyncProgress = -1)
        }
    }
}
