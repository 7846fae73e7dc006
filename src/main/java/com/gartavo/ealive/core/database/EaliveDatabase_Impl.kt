package com.gartavo.ealive.core.database

import K0.i_2

import O0.k_2
import O0.r_2

import X0.b_2
import X0.c_2
import X0.d_2

import android.content.Context

import support.FeedbackViewModel

import app.core.LayoutChildManager
import app.core.ViewBinder

class EaliveDatabase_Impl : EaliveDatabase() {
    @Volatile
    @JvmField
    var _segmentVariantDao: LayoutChildManager? = null

    @Volatile
    @JvmField
    var _localAudioPathDao: ViewBinder? = null

    // Tracks changes on the database's two tables.
    override fun d(): k_2 = k_2(
        this, HashMap(0),
        HashMap(0),
        *arrayOf("segment_variant", "local_audio_path")
    )

    override fun e(config: i_2): d_2 {
        // Identity hash and legacy hash of the schema.
        val room = r_2(
            config, FeedbackViewModel(this),
            "221bbc338b9de0abe57e66801da82e23",
            "eec87d8d1537a6ed837ca0c524769df5"
        )
        val cfg = b_2(
            config.f as Context, config.g as String?,
            room, false, false
        )
        return (config.h as c_2).m(cfg)
    }

    override fun f(autoMigrationSpecs: LinkedHashMap<Any, Any>): MutableList<Any> = mutableListOf()

    override fun h(): MutableSet<Any> = HashSet()

    /**
     * Both accessor types are registered, each with an empty list.
     */
    override fun i(): MutableMap<Class<*>, List<Any>> =
        HashMap<Class<*>, List<Any>>().apply {
            put(ViewBinder::class.java, emptyList())
            put(LayoutChildManager::class.java, emptyList())
        }

    override fun segmentVariantDao(): LayoutChildManager {
        // Lock-free fast path; @Volatile makes an instance set by another thread visible here.
        _segmentVariantDao?.let { return it }
        return synchronized(this) {
            // Re-check under the lock so two racing threads never build two instances.
            if (_segmentVariantDao == null) _segmentVariantDao = LayoutChildManager(this)
            // Non-null here because it was set under this lock and is never cleared.
            _segmentVariantDao!!
        }
    }

    override fun localAudioPathDao(): ViewBinder {
        _localAudioPathDao?.let { return it }
        return synchronized(this) {
            if (_localAudioPathDao == null) _localAudioPathDao = ViewBinder(this)
            _localAudioPathDao!!
        }
    }
}
