/*
 * Deletes the talent's audio cache directory for the current session user, then deletes that
 * talent's rows through segmentVariantDao.
 */
package app.audio2

import app.dao.DaoDeleteCallable
import app.dao.DbCoroutines
import timber.log.Timber
import com.gartavo.ealive.core.database.EaliveDatabase_Impl

/** 删除 Talent 音频缓存目录并清除该 Talent 的段落记录 */
class ClearTalentAudioCache(
    private val cache: AudioRepository,
    private val talentId: Int,
) {

    suspend fun run(): Boolean {
        return try {
            val userName = cache.sessionStore.getUserName()
            val dir = AudioRepository.talentCacheDir(cache, userName, talentId)
            // The Boolean result of deleteRecursively is not checked, so the database delete still
            // runs if some files remain.
            dir.deleteRecursively()
            val dao = cache.segmentVariantDao
            DbCoroutines.execute(dao.first as EaliveDatabase_Impl, DaoDeleteCallable(dao, talentId, 1))
            true
        } catch (e: Exception) {
            Timber.e(e, "清理 Talent $talentId 音频缓存失败")
            false
        }
    }
}
