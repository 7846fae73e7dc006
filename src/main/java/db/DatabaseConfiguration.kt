package db

import android.content.Context
import sqlite.OpenCallback

/**
 * Settings for opening a database.
 */
class DatabaseConfiguration {
    /**
     * Android Context.
     */
    @JvmField
    val context: Context

    /**
     * Database name, may be `null`.
     */
    @JvmField
    val name: String?

    /**
     * Callback used when opening the database.
     */
    @JvmField
    val callback: OpenCallback

    @JvmField
    val multiInstance: Boolean

    @JvmField
    val allowDataLoss: Boolean

    /**
     * Stores every argument as given, with no checks or defaults.
     */
    constructor(context: Context, name: String?, callback: OpenCallback, multiInstance: Boolean, allowDataLoss: Boolean
    ) {
        this.context = context
        this.name = name
        this.callback = callback
        this.multiInstance = multiInstance
        this.allowDataLoss = allowDataLoss
    }
}
