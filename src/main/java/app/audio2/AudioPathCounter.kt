/*
 * Counts the talent's existing local_audio_path rows, then inserts a new row for the given name
 * with that count as its sort order. Each path therefore gets the next number at the end of the
 * list.
 */
package app.audio2

import android.os.CancellationSignal
import androidx.room.RoomSQLiteQuery
import app.core.DatabaseCallable as DaoWriteCallable
import app.dao.DbCoroutines
import app.dao.LocalAudioPathCallable
import app.cache.LocalAudioPathEntity
import com.gartavo.ealive.core.database.EaliveDatabase_Impl

/** 追加一条本地音频路径记录，排序号取该 Talent 现有路径的数量 */
class AudioPathCounter(private val cache: AudioRepository, private val talentId: Int, private val name: String) {

    suspend fun run() {
        val dao = cache.localAudioPathDao
        // The count is taken before the insert, so existing paths at 0, 1 and 2 give a count of 3.
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM local_audio_path WHERE talent_id = ?", 1)
        query.bindLong(1, talentId.toLong())
        val signal = CancellationSignal()
        val callable = LocalAudioPathCallable(dao, query, 1)
        val count = (DbCoroutines.execute(dao.owner as EaliveDatabase_Impl, signal, callable) as Number).toInt()
        val record = LocalAudioPathEntity(0, talentId, name, count)
        DbCoroutines.execute(dao.owner as EaliveDatabase_Impl, DaoWriteCallable(dao, record, 0))
    }
}
