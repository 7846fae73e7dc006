/*
 * The Room database, whose two abstract accessors a subclass implements to hand out its DAO
 * objects.
 */
package com.gartavo.ealive.core.database

import androidx.room.RoomDatabase

import app.core.LayoutChildManager
import app.core.ViewBinder

abstract class EaliveDatabase : RoomDatabase() {
    abstract fun segmentVariantDao(): ViewBinder
    abstract fun localAudioPathDao(): LayoutChildManager
}
