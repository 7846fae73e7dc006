/*
 * Runs TalentCacheSync over one talent's segment list on the IO dispatcher. A false result is only
 * logged as a warning, and run returns nothing to its caller.
 */
package talent.ui

import android.util.Log
import app.audio2.TalentCacheSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 本地缓存同步任务
 *
 * 在 IO 线程同步本地缓存元数据，失败时只记录警告。
 */
class CacheSyncJob(
    private val viewModel: TalentViewModel2,
    private val talentId: Int,
    private val syncList: List<TalentSegment>
) {
    suspend fun run() {
        val repo = viewModel.talentRepository
        val success = withContext(Dispatchers.IO) { TalentCacheSync(repo, talentId, syncList).sync() }
        if (!success) {
            Log.w("TalentDetailViewModel", "本地缓存元数据同步失败: talentId=$talentId")
        }
    }
}
