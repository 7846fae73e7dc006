package storage

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Shared delete statement chosen by kind: 20 = one local_audio_path row by id, 21 = a talent's
 * local_audio_path rows, 22 = a talent's segment_variant rows. Each takes one id at position 1.
 */
class QueryStatement(db: RoomDatabase, private val kind: Int) : SharedSQLiteStatement(db) {

    override fun createQuery(): String = when (kind) {
        20 -> "DELETE FROM local_audio_path WHERE id = ?"
        21 -> "DELETE FROM local_audio_path WHERE talent_id = ?"
        else -> "DELETE FROM segment_variant WHERE talent_id = ?"
    }
}
