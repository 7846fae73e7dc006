/*
 * Updates a stored segment_variant row from a SegmentVariantEntity. It reuses InsertAdapter's
 * binding for the eight SET columns and binds the id again for the WHERE clause.
 */
package storage

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.cache.SegmentVariantEntity

/**
 * Update adapter of segment_variant (kind 1): rewrites every column of the row with the entity's
 * id.
 */
class DeleteOrUpdateAdapter(db: RoomDatabase, private val kind: Int) : EntityDeletionOrUpdateAdapter<Any>(db) {

    override fun createQuery(): String =
        "UPDATE OR ABORT `segment_variant` SET `id` = ?,`talent_id` = ?,`sequence` = ?,`content` = ?,`audio_source` = ?,`goods_index` = ?,`delay` = ?,`cached_at` = ? WHERE `id` = ?"

    public override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        val row = entity as SegmentVariantEntity
        InsertAdapter.bindSegmentVariant(statement, row)
        // Position 9 is the WHERE placeholder; bindSegmentVariant fills positions 1 to 8 in column
        // order.
        statement.bindLong(9, row.id.toLong())
    }
}
