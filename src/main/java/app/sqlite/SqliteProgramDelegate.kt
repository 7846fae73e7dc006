/*
 * Adapts an Android SQLiteProgram to the statement interface by forwarding each call; final
 * methods let subclasses add behaviour but not change binding.
 */
package app.sqlite

import android.database.sqlite.SQLiteProgram
import db.SqliteStatement

open class SqliteProgramDelegate(
    private val delegate: SQLiteProgram
) : SqliteStatement {
    final override fun close() {
        delegate.close()
    }

    final override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    /**
     * The value parameter comes first here, but it is forwarded in the index-then-value order
     * SQLiteProgram expects.
     */
    final override fun bindDouble(value: Double, index: Int) {
        delegate.bindDouble(index, value)
    }

    final override fun bindText(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    final override fun bindBlob(index: Int, bs: ByteArray?) {
        delegate.bindBlob(index, bs)
    }

    final override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }
}
