package app.dao

import app.core.LayoutChildManager
import app.core.ViewBinder
import com.gartavo.ealive.core.database.EaliveDatabase_Impl
import java.util.concurrent.Callable
import storage.QueryStatement

/**
 * Runs one shared delete statement in a transaction, chosen by kind: 0 = the local_audio_path row
 * with id [value] (LayoutChildManager DAO), 1 = every segment_variant row of talent [value]
 * (ViewBinder DAO). Returns the number of rows deleted.
 */
class DaoDeleteCallable(
    @JvmField val dao: Any,
    @JvmField val value: Int,
    @JvmField val kind: Int,
) : Callable<Int> {
    override fun call(): Int {
        val database: EaliveDatabase_Impl
        val shared: QueryStatement
        if (kind == 0) {
            database = (dao as LayoutChildManager).owner as EaliveDatabase_Impl
            shared = dao.extra as QueryStatement
        } else {
            database = (dao as ViewBinder).first as EaliveDatabase_Impl
            shared = dao.lock as QueryStatement
        }
        val statement = shared.acquire()
        statement.bindLong(1, value.toLong())
        try {
            database.beginTransaction()
            try {
                val count = statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                return count
            } finally {
                database.endTransaction()
            }
        } finally {
            shared.release(statement)
        }
    }
}
