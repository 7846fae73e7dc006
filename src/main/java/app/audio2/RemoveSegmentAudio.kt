/*
 * Deletes the audio files of the listed segments that belong to the talent, then removes those
 * segments' rows in one DAO write.
 */
package app.audio2

import app.core.DatabaseCallable as DaoWriteCallable
import app.dao.DbCoroutines
import com.gartavo.ealive.core.database.EaliveDatabase_Impl
import java.io.File

/** 清除段落音频/数据 */
class RemoveSegmentAudio(private val talentId: Int, private val segmentIds: List<Int>, private val cache: AudioRepository) {

    suspend fun run() {
        // Ids with no row for this talent are skipped, and a blank audioSource skips the file
        // delete.
        cache.segmentVariantDao.queryByTalent(talentId).filter { it.id in segmentIds }.forEach { segment ->
            if (!segment.audioSource.isBlank()) File(segment.audioSource).delete()
        }
        val dao = cache.segmentVariantDao
        // The write receives the whole segmentIds list, not only the ids that matched.
        DbCoroutines.execute(dao.first as EaliveDatabase_Impl, DaoWriteCallable(dao, segmentIds, 1))
    }
}
