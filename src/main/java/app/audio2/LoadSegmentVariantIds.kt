/*
 * Selects only the id column of the talent's segment_variant rows. It returns whatever the
 * callable produces without a type, so callers must cast the result.
 */
package app.audio2

import android.os.CancellationSignal
import androidx.room.RoomSQLiteQuery
import app.core.QueryCallable as SegmentVariantCallable
import app.dao.DbCoroutines
import com.gartavo.ealive.core.database.EaliveDatabase_Impl

/** Talent 的段落变体 ID 列表 */
class LoadSegmentVariantIds(private val cache: AudioRepository, private val talentId: Int) {

    suspend fun run(): Any? {
        val dao = cache.segmentVariantDao
        // No ORDER BY is given, so the query does not fix the order of the ids.
        val query = RoomSQLiteQuery.acquire("SELECT id FROM segment_variant WHERE talent_id = ?", 1)
        query.bindLong(1, talentId.toLong())
        val signal = CancellationSignal()
        val callable = SegmentVariantCallable(dao, query, 1)
        return DbCoroutines.execute(dao.first as EaliveDatabase_Impl, signal, callable)
    }
}
