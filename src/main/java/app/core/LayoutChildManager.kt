/*
 * Gives suspend access to local_audio_path rows on an EaliveDatabase_Impl. Each method wraps its
 * SQL in a callable and runs it through DbCoroutines.execute. DatabaseCallable kind 0 reads this
 * object's owner and helper fields to insert a row.
 */
package app.core

import android.os.CancellationSignal
import androidx.room.RoomSQLiteQuery
import app.cache.LocalAudioPathEntity
import app.dao.DaoDeleteCallable
import app.dao.DbCoroutines
import app.dao.LocalAudioPathCallable
import com.gartavo.ealive.core.database.EaliveDatabase_Impl
import storage.InsertAdapter
import storage.QueryStatement

class LayoutChildManager {
    // Selects which of the merged behaviours this instance performs.
    @JvmField val kind: Int
    @JvmField val owner: Any?
    @JvmField val helper: Any?
    @JvmField var extra: Any? = null

    /**
     * The database becomes the owner, so queries and callables use this instance's database.
     */
    constructor(db: EaliveDatabase_Impl) {
        kind = 0
        owner = db
        helper = InsertAdapter(db, 7)
        extra = QueryStatement(db, 20)
        QueryStatement(db, 21)
    }

    suspend fun queryByTalent(talentId: Int): List<LocalAudioPathEntity> {
        // The rows come back in sort_order, with one bound argument for the talent id.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM local_audio_path WHERE talent_id = ? ORDER BY sort_order", 1)
        query.bindLong(1, talentId.toLong())
        val callable = LocalAudioPathCallable(this, query, 0)
        // A fresh CancellationSignal is made for each call.
        return DbCoroutines.execute(owner as EaliveDatabase_Impl, CancellationSignal(), callable) as List<LocalAudioPathEntity>
    }

    suspend fun delete(id: Int) {
        DbCoroutines.execute(owner as EaliveDatabase_Impl, DaoDeleteCallable(this, id, 0))
    }
}
