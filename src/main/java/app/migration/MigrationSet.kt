package app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import support.FeedbackViewModel

/**
 * Upgrades of ealive.db up to version 3. The first commit holds no SQL for them; the steps follow
 * the schema's history as the code shows it: local audio paths came to Room after the segment
 * variant cache (both were JSON files before), and cached_at is the one column the legacy JSON
 * migration fills with a default (0).
 */
object MigrationSet {
    /** 1 → 2: adds the local_audio_path table. */
    @JvmField
    val FIRST: Migration = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(FeedbackViewModel.CREATE_LOCAL_AUDIO_PATH)
        }
    }

    /** 2 → 3: adds segment_variant.cached_at; rows cached before it get 0. */
    @JvmField
    val SECOND: Migration = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `segment_variant` ADD COLUMN `cached_at` INTEGER NOT NULL DEFAULT 0")
        }
    }
}
