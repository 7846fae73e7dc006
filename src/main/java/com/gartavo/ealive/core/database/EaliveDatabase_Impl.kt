/*
 * Implements the abstract Room database by hand. createOpenHelper wraps a RoomOpenHelper that
 * carries the schema hashes, then builds the SQLite helper from the config's factory. onOpened
 * stores the opened handle and starts invalidation tracking on it. The DAO accessors create one
 * ViewBinder and one LayoutChildManager on first use, each bound to this database. clearAllTables
 * empties both tables in one transaction and then compacts the file.
 */
package com.gartavo.ealive.core.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import android.content.Context

import support.FeedbackViewModel

import app.core.LayoutChildManager
import app.core.ViewBinder

class EaliveDatabase_Impl : EaliveDatabase() {
    @Volatile
    @JvmField
    var _segmentVariantDao: ViewBinder? = null

    @Volatile
    @JvmField
    var _localAudioPathDao: LayoutChildManager? = null

    // Tracks changes on the database's two tables.
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this, HashMap(0),
        HashMap(0),
        *arrayOf("segment_variant", "local_audio_path")
    )

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Identity hash and legacy hash of the schema.
        val room = RoomOpenHelper(
            config, FeedbackViewModel(this),
            "221bbc338b9de0abe57e66801da82e23",
            "eec87d8d1537a6ed837ca0c524769df5"
        )
        val cfg = SupportSQLiteOpenHelper.Configuration(
            config.context as Context, config.name as String?,
            room, false, false
        )
        return (config.sqliteOpenHelperFactory as SupportSQLiteOpenHelper.Factory).create(cfg)
    }

    // Called by the open-helper delegate once the file is open, as Room's generated onOpen does.
    fun onOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }

    override fun clearAllTables() {
        // Calls from the main thread are rejected because the deletes, checkpoint and VACUUM below
        // all do disk I/O.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `segment_variant`")
            db.execSQL("DELETE FROM `local_audio_path`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // The checkpoint and VACUUM sit in finally, so they run even if a delete throws.
            // VACUUM is skipped while a transaction is still open, because SQLite cannot vacuum
            // inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        HashMap<Class<*>, List<Class<*>>>().apply {
            put(ViewBinder::class.java, emptyList())
            put(LayoutChildManager::class.java, emptyList())
        }

    override fun segmentVariantDao(): ViewBinder {
        // Double-checked locking: the unlocked read returns an existing instance, and the second
        // check under the lock stops two threads from each creating a ViewBinder.
        _segmentVariantDao?.let { return it }
        return synchronized(this) {
            if (_segmentVariantDao == null) _segmentVariantDao = ViewBinder(this)
            _segmentVariantDao!!
        }
    }

    override fun localAudioPathDao(): LayoutChildManager {
        _localAudioPathDao?.let { return it }
        return synchronized(this) {
            if (_localAudioPathDao == null) _localAudioPathDao = LayoutChildManager(this)
            _localAudioPathDao!!
        }
    }
}
