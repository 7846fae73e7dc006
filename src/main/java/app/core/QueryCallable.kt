/*
 * Reads a Room query against the database held in the DAO's first field, and builds the result on
 * the calling thread. The id form collects column 0 of each row. The other form maps each row to
 * an entity by column name.
 */
package app.core

import androidx.room.RoomSQLiteQuery
import app.cache.SegmentVariantEntity
import com.gartavo.ealive.core.database.EaliveDatabase_Impl
import java.util.concurrent.Callable

/**
 * Runs one segment_variant query of the ViewBinder DAO, chosen by kind: 0 = whole rows as
 * SegmentVariantEntity, 1 = the id column as Int. The query is released afterwards.
 */
class QueryCallable(
    @JvmField val dao: ViewBinder,
    @JvmField val query: RoomSQLiteQuery,
    @JvmField val kind: Int,
) : Callable<Any?> {
    override fun call(): Any? {
        // The null second argument passes no cancellation signal.
        val cursor = (dao.first as EaliveDatabase_Impl).query(query, null)
        try {
            if (kind == 1) {
                // The list is sized to the row count up front, and an empty result returns an
                // empty list.
                val ids = ArrayList<Int>(cursor.count)
                while (cursor.moveToNext()) ids.add(cursor.getInt(0))
                return ids
            }
            // Indices are resolved once before the loop. A missing column throws
            // IllegalArgumentException before any row is read, and the finally block still runs.
            val id = cursor.getColumnIndexOrThrow("id")
            val talentId = cursor.getColumnIndexOrThrow("talent_id")
            val sequence = cursor.getColumnIndexOrThrow("sequence")
            val content = cursor.getColumnIndexOrThrow("content")
            val audioSource = cursor.getColumnIndexOrThrow("audio_source")
            val goodsIndex = cursor.getColumnIndexOrThrow("goods_index")
            val delay = cursor.getColumnIndexOrThrow("delay")
            val cachedAt = cursor.getColumnIndexOrThrow("cached_at")
            val rows = ArrayList<SegmentVariantEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // Only delay is checked with isNull, so a SQL NULL there stays null instead of
                // going through getInt.
                rows.add(
                    SegmentVariantEntity(
                        cursor.getInt(id),
                        cursor.getInt(talentId),
                        cursor.getInt(sequence),
                        cursor.getString(content),
                        cursor.getString(audioSource),
                        cursor.getInt(goodsIndex),
                        if (cursor.isNull(delay)) null else cursor.getInt(delay),
                        cursor.getLong(cachedAt),
                    )
                )
            }
            return rows
        } finally {
            // Closing and releasing happen on every exit: the early return of the id form, the
            // normal return and a thrown exception.
            cursor.close()
            query.release()
        }
    }
}
