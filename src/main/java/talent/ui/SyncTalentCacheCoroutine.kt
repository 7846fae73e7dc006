/*
 * Syncs the local cache for a talent's segments on the IO dispatcher and logs a warning when the
 * sync reports failure. UI state is never touched.
 */
package talent.ui

import android.util.Log
import app.audio2.TalentCacheSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncTalentCacheCoroutine(
    private val viewModel: TalentViewModel2,
    private val talentId: Int,
    private val voices: List<TalentSegment>
) {
    suspend fun run() {
        val sync = TalentCacheSync(viewModel.talentRepository, talentId, voices)
        // Starts as true and is overwritten inside the IO block by the Boolean that sync returns.
        var isSuccess = true
        withContext(Dispatchers.IO) {
            isSuccess = sync.sync()
        }
        if (!isSuccess) {
            Log.w("TalentDetailViewModel", "本地缓存同步失败: talentId=$talentId")
        }
    }
}
