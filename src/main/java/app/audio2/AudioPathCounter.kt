package app.audio2

import android.os.CancellationSignal
import app.dao.DaoWriteCallable
import app.dao.LocalAudioPathCallable
import app.cache.SegmentVariantEntity
import com.gartavo.ealive.core.database.EaliveDatabase_Impl

/** 追加一条本地音频路径记录，排序号取该 Talent 现有路径的数量 */
class AudioPathCounter(private val cache: AudioRepository, private val talentId: Int, private val name: String) {

    suspend fun run() {
        val dao = cache.localAudioPathDao
        // The current path count becomes the new row's sort order, so a talent with 2 paths gets
        // order 2 after 0 and 1.
        val query = O0.s_2.k(1, "SELECT COUNT(*) FROM local_audio_path WHERE talent_id = ?")
        query.h(1, talentId.toLong())
        val signal = CancellationSignal()
        val callable = LocalAudioPathCallable(dao, query, 1)
        val count = (O0.d_2.b(dao.db as EaliveDatabase_Impl, signal, callable) as Number).toInt()
        val record = SegmentVariantEntity(0, talentId, count, name)
        O0.d_2.c(dao.db as EaliveDatabase_Impl, DaoWriteCallable(dao, record, 0))
    }
}
