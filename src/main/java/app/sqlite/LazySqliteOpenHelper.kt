/*
 * Wraps an open helper that is built lazily from the constructor arguments, so nothing is opened
 * until a database is first requested. The write-ahead logging flag is recorded until then and
 * applied at creation, and close does nothing if the helper was never built.
 */
package app.sqlite

import android.content.Context
import db.SqliteDatabase
import dbcallback.TbsBuglyLoader

class LazySqliteOpenHelper(
    private val context: Context,
    private val databaseName: String?,
    private val callback: TbsBuglyLoader,
    private val persistent: Boolean,
    private val readOnly: Boolean
) : SqliteDatabase {
    private var walEnabled = false

    // The underlying open helper is only created on first access.
    private val helper = lazy {
        OpenHelper(context, databaseName, callback, persistent, readOnly).apply {
            setWriteAheadLoggingEnabled(walEnabled)
        }
    }

    override fun close() {
        if (helper.isInitialized()) {
            helper.value.close()
        }
    }

    override fun getStatementCache(): SegmentRunner {
        return helper.value.getDatabase(true)
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (helper.isInitialized()) {
            helper.value.setWriteAheadLoggingEnabled(enabled)
        }
        walEnabled = enabled
    }
}
