/*
 * Reads a Room query against the database held in the DAO's owner field. It returns either one
 * count or a list of entities, and the cursor is closed on every exit.
 */
package app.dao

import androidx.room.RoomSQLiteQuery
import app.cache.LocalAudioPathEntity
import app.core.LayoutChildManager
import com.gartavo.ealive.core.database.EaliveDatabase_Impl
import java.util.concurrent.Callable

/**
 * Runs one local_audio_path query of the LayoutChildManager DAO, chosen by kind: 0 = whole rows as
 * LocalAudioPathEntity, 1 = the single count value as Int. The query is released afterwards.
 */
class LocalAudioPathCallable(
    @JvmField val dao: LayoutChildManager,
    @JvmField val query: RoomSQLiteQuery,
    @JvmField val kind: Int,
) : Callable<Any?> {
    override fun call(): Any? {
        val cursor = (dao.owner as EaliveDatabase_Impl).query(query, null)
        try {
            if (kind == 1) {
                // Only column 0 of the first row is read. An empty result gives 0 rather than
                // throwing.
                return if (cursor.moveToFirst()) cursor.getInt(0) else 0
            }
            // Indices are looked up by name once. A missing column throws before any row is built.
            val id = cursor.getColumnIndexOrThrow("id")
            val talentId = cursor.getColumnIndexOrThrow("talent_id")
            val path = cursor.getColumnIndexOrThrow("path")
            val sortOrder = cursor.getColumnIndexOrThrow("sort_order")
            val rows = ArrayList<LocalAudioPathEntity>(cursor.count)
            while (cursor.moveToNext()) {
                rows.add(
                    LocalAudioPathEntity(
                        cursor.getInt(id),
                        cursor.getInt(talentId),
                        cursor.getString(path),
                        cursor.getInt(sortOrder),
                    )
                )
            }
            return rows
        } finally {
            // This runs after the count path's early return as well.
            cursor.close()
            query.release()
        }
    }
}
