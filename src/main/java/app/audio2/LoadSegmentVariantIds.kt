package app.audio2

import android.os.CancellationSignal
import app.dao.SegmentVariantCallable
import com.gartavo.ealive.core.database.EaliveDatabase_Impl

/** Talent 的段落变体 ID 列表 */
class LoadSegmentVariantIds(private val cache: AudioRepository, private val talentId: Int) {

    suspend fun run(): Any? {
        val dao = cache.segmentVariantDao
        // Only the id column is selected; the result comes back untyped as Any?, so callers cast
        // it themselves.
        val query = O0.s_2.k(1, "SELECT id FROM segment_variant WHERE talent_id = ?")
        query.h(1, talentId.toLong())
        val signal = CancellationSignal()
        val callable = SegmentVariantCallable(dao, query, 1)
        return O0.d_2.b(dao.db as EaliveDatabase_Impl, signal, callable)
    }
}
