/*
 * Builds Room insert statements for two tables, switching both the SQL and the binding on kind.
 * Kind 7 writes local_audio_path, and every other kind writes segment_variant. The segment_variant
 * binding sits in the companion so the update adapter fills the same eight positions the same way.
 */
package storage

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.cache.LocalAudioPathEntity
import app.cache.SegmentVariantEntity

/**
 * Insertion adapter of one table, chosen by kind: 7 = local_audio_path (id generated when 0),
 * 8 = segment_variant (a row with a known id replaces the stored one).
 */
class InsertAdapter(db: RoomDatabase, private val kind: Int) : EntityInsertionAdapter<Any>(db) {

    override fun createQuery(): String = when (kind) {
        // nullif turns a bound id of 0 into NULL, so the AUTOINCREMENT key assigns a new id. Any
        // other id is inserted as given, and a clash with a stored id aborts.
        7 -> "INSERT OR ABORT INTO `local_audio_path` (`id`,`talent_id`,`path`,`sort_order`) VALUES (nullif(?, 0),?,?,?)"
        else -> "INSERT OR REPLACE INTO `segment_variant` (`id`,`talent_id`,`sequence`,`content`,`audio_source`,`goods_index`,`delay`,`cached_at`) VALUES (?,?,?,?,?,?,?,?)"
    }

    public override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            7 -> {
                val row = entity as LocalAudioPathEntity
                // The id is bound as a plain number here; the SQL's nullif decides whether it is
                // kept.
                statement.bindLong(1, row.id.toLong())
                statement.bindLong(2, row.talentId.toLong())
                statement.bindString(3, row.path)
                statement.bindLong(4, row.sortOrder.toLong())
            }
            else -> bindSegmentVariant(statement, entity as SegmentVariantEntity)
        }
    }

    companion object {
        /** Binds the eight segment_variant columns at positions 1..8. */
        @JvmStatic
        fun bindSegmentVariant(statement: SupportSQLiteStatement, row: SegmentVariantEntity) {
            statement.bindLong(1, row.id.toLong())
            statement.bindLong(2, row.talentId.toLong())
            statement.bindLong(3, row.sequence.toLong())
            statement.bindString(4, row.content)
            statement.bindString(5, row.audioSource)
            statement.bindLong(6, row.goodsIndex.toLong())
            val delay = row.delay
            // delay is the only nullable column, so an absent delay is bound as NULL instead of a
            // number.
            if (delay == null) statement.bindNull(7) else statement.bindLong(7, delay.toLong())
            statement.bindLong(8, row.cachedAt)
        }
    }
}
