/*
 * Reads a talent's saved audio paths and returns only the path strings. They come back in the
 * order that AudioPathCounter numbers them as it appends each one.
 */
package app.audio2

import android.os.CancellationSignal
import androidx.room.RoomSQLiteQuery
import app.dao.DbCoroutines
import app.dao.LocalAudioPathCallable
import app.cache.LocalAudioPathEntity
import com.gartavo.ealive.core.database.EaliveDatabase_Impl

/** 本地音频文件路径列表，按 sort_order 排序 */
class LoadLocalAudioPaths(private val cache: AudioRepository, private val talentId: Int) {

    suspend fun run(): List<String> {
        val dao = cache.localAudioPathDao
        // ORDER BY sort_order keeps insertion order, so rows numbered 0, 1 and 2 come back in that
        // sequence.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM local_audio_path WHERE talent_id = ? ORDER BY sort_order", 1)
        query.bindLong(1, talentId.toLong())
        val signal = CancellationSignal()
        val callable = LocalAudioPathCallable(dao, query, 0)
        // The untyped result is cast to entities, and only each entity's path is kept.
        val entities = DbCoroutines.execute(dao.owner as EaliveDatabase_Impl, signal, callable) as Iterable<LocalAudioPathEntity>
        return entities.map { it.path }
    }
}
