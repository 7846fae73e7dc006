package com.gartavo.ealive.core.database

import O0.p_2

import app.core.LayoutChildManager
import app.core.ViewBinder

/**
 * EaliveDatabase_Impl implements each accessor and returns one lazily created instance per
 * accessor.
 */
abstract class EaliveDatabase : p_2() {
    abstract fun segmentVariantDao(): LayoutChildManager
    abstract fun localAudioPathDao(): ViewBinder
}
