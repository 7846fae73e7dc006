/*
 * Acts as Room's open-helper delegate for schema version 3. It creates and drops the two tables
 * and passes onOpen on to the database implementation. It also checks that the tables on disk
 * match the expected columns. For each table, it builds a TableInfo and compares it with what
 * TableInfo.read finds. It returns at the first mismatch with both descriptions, checking
 * segment_variant before local_audio_path.
 */
package support

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.gartavo.ealive.core.database.EaliveDatabase_Impl

/**
 * Schema of EaliveDatabase (version 3): creates, drops and validates the segment_variant and
 * local_audio_path tables. RoomOpenHelper writes the identity hash itself.
 */
class FeedbackViewModel(private val database: EaliveDatabase_Impl) : RoomOpenHelper.Delegate(3) {

    /**
     * Both CREATE statements use IF NOT EXISTS, so an existing table is left as it is.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(CREATE_SEGMENT_VARIANT)
        db.execSQL(CREATE_LOCAL_AUDIO_PATH)
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `segment_variant`")
        db.execSQL("DROP TABLE IF EXISTS `local_audio_path`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.onOpened(db)
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The expected columns mirror CREATE_SEGMENT_VARIANT. id is the only primary-key column,
        // at position 1, delay is the only column that may be null, and empty sets stand for no
        // foreign keys or indices.
        val segmentVariant = TableInfo(
            "segment_variant",
            columns(
                column("id", "INTEGER", true, 1),
                column("talent_id", "INTEGER", true),
                column("sequence", "INTEGER", true),
                column("content", "TEXT", true),
                column("audio_source", "TEXT", true),
                column("goods_index", "INTEGER", true),
                column("delay", "INTEGER", false),
                column("cached_at", "INTEGER", true),
            ),
            HashSet(), HashSet()
        )
        val existingSegmentVariant = TableInfo.read(db, "segment_variant")
        // Comparison goes through TableInfo.equals. A mismatch returns an invalid result carrying
        // the expected and found text, which RoomOpenHelper turns into an error.
        if (segmentVariant != existingSegmentVariant) {
            return RoomOpenHelper.ValidationResult(
                false,
                "segment_variant(app.cache.SegmentVariantEntity).\n Expected:\n$segmentVariant\n Found:\n$existingSegmentVariant"
            )
        }
        // TableInfo records only a column's type, nullability and key position. The AUTOINCREMENT
        // keyword on local_audio_path.id therefore plays no part in the comparison.
        val localAudioPath = TableInfo(
            "local_audio_path",
            columns(
                column("id", "INTEGER", true, 1),
                column("talent_id", "INTEGER", true),
                column("path", "TEXT", true),
                column("sort_order", "INTEGER", true),
            ),
            HashSet(), HashSet()
        )
        val existingLocalAudioPath = TableInfo.read(db, "local_audio_path")
        if (localAudioPath != existingLocalAudioPath) {
            return RoomOpenHelper.ValidationResult(
                false,
                "local_audio_path(app.cache.LocalAudioPathEntity).\n Expected:\n$localAudioPath\n Found:\n$existingLocalAudioPath"
            )
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    /**
     * Every column has no default value and is marked CREATED_FROM_ENTITY. A primaryKeyPosition of
     * 0 means the column is not part of the key.
     */
    private fun column(name: String, type: String, notNull: Boolean, primaryKeyPosition: Int = 0) =
        TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY)

    /**
     * Keyed by column name in insertion order; a repeated name would keep only the last column.
     */
    private fun columns(vararg items: TableInfo.Column): Map<String, TableInfo.Column> =
        LinkedHashMap<String, TableInfo.Column>().apply { items.forEach { put(it.name, it) } }

    companion object {
        const val CREATE_SEGMENT_VARIANT =
            "CREATE TABLE IF NOT EXISTS `segment_variant` (`id` INTEGER NOT NULL, `talent_id` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `content` TEXT NOT NULL, `audio_source` TEXT NOT NULL, `goods_index` INTEGER NOT NULL, `delay` INTEGER, `cached_at` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        const val CREATE_LOCAL_AUDIO_PATH =
            "CREATE TABLE IF NOT EXISTS `local_audio_path` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `talent_id` INTEGER NOT NULL, `path` TEXT NOT NULL, `sort_order` INTEGER NOT NULL)"
    }
}
