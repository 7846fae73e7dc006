/*
 * Runs one of four database writes, chosen by kind, as a Callable that a DAO hands to
 * DbCoroutines.execute. Kind 0 inserts one LocalAudioPathEntity through a LayoutChildManager and
 * returns the new row id. Kind 1 deletes the segment_variant rows whose ids are listed. Kind 2
 * inserts a list of entities through a ViewBinder. Any other kind applies the ViewBinder's
 * DeleteOrUpdateAdapter to one SegmentVariantEntity. The source and target must have the types the
 * chosen branch casts them to, or call() throws ClassCastException before any write.
 */
package app.core

import com.gartavo.ealive.core.database.EaliveDatabase_Impl
import app.cache.LocalAudioPathEntity as Record
import app.cache.SegmentVariantEntity as SegmentVariant
import java.util.concurrent.Callable
import storage.DeleteOrUpdateAdapter
import storage.InsertAdapter

/**
 * The source is the DAO that owns the database and adapters, and the target is the payload. Both
 * are untyped, so one class can serve every branch.
 */
class DatabaseCallable(
    @JvmField val source: Any?,
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            0 -> {
                // The owner field doubles as the database, and the helper field as the insert
                // adapter.
                val dao = source as LayoutChildManager
                val database = dao.owner as EaliveDatabase_Impl
                // Every branch calls database.setTransactionSuccessful() only after the work completes
                // and database.endTransaction() in a finally block, so a throw skips
                // setTransactionSuccessful() but still reaches endTransaction().
                database.beginTransaction()
                val id = try {
                    val adapter = dao.helper as InsertAdapter
                    val record = target as Record
                    val statement = adapter.acquire()
                    // adapter.release(statement) sits in its own finally, so the statement is handed
                    // back even when binding or statement.executeInsert() throws. The value from
                    // executeInsert() becomes the return value.
                    val rowId = try {
                        adapter.bind(statement, record)
                        statement.executeInsert()
                    } finally {
                        adapter.release(statement)
                    }
                    database.setTransactionSuccessful()
                    rowId
                } finally {
                    database.endTransaction()
                }
                // The row id comes back as Any?, so the caller has to cast it.
                return id
            }

            1 -> {
                // The SQL gets one placeholder per id. For ids [4, 9, 12] the loop yields "DELETE
                // FROM segment_variant WHERE id IN (?,?,?)". An empty list leaves "IN ()".
                val builder = StringBuilder("DELETE FROM segment_variant WHERE id IN (")
                val ids = target as List<*>
                val size = ids.size
                for (index in 0 until size) {
                    builder.append("?")
                    // A comma follows every placeholder except the last, so no comma trails before
                    // the closing parenthesis.
                    if (index < size - 1) {
                        builder.append(",")
                    }
                }
                val joinedStatement = builder.append(")").toString()
                val database = (source as ViewBinder).first as EaliveDatabase_Impl
                // The Room checks run before the statement is compiled, so a call from the wrong
                // thread fails before it touches the database.
                database.assertNotMainThread()
                database.assertNotSuspendingTransaction()
                val statement = database.openHelper.writableDatabase.compileStatement(joinedStatement)
                try {
                    // SQLite bind indices start at 1. Each id fills the placeholder at its own
                    // position in the list.
                    var argIndex = 1
                    for (id in ids) {
                        // Every element must be an Int. Any other type throws ClassCastException
                        // while binding.
                        statement.bindLong(argIndex, (id as Int).toLong())
                        argIndex++
                    }
                    // The statement is built and bound before beginTransaction(). Only its execution
                    // is inside the transaction's try.
                    database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    // The statement is closed whether the delete commits or throws.
                    statement.close()
                }
                return Unit
            }

            2 -> {
                val dao = source as ViewBinder
                val database = dao.first as EaliveDatabase_Impl
                database.beginTransaction()
                try {
                    val adapter = dao.factory as InsertAdapter
                    // The target must really be an ArrayList, which is why ViewBinder.insertAll
                    // copies its list into one.
                    val items = target as ArrayList<*>
                    val statement = adapter.acquire()
                    try {
                        // All items reuse one statement, rebound for each item, within a single
                        // beginTransaction()/endTransaction() pair. A throw part way through skips
                        // setTransactionSuccessful().
                        for (item in items) {
                            adapter.bind(statement, item)
                            statement.executeInsert()
                        }
                    } finally {
                        adapter.release(statement)
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return Unit
            }

            else -> {
                // This branch handles kind 3 and any kind other than 0, 1 and 2.
                val dao = source as ViewBinder
                val database = dao.first as EaliveDatabase_Impl
                database.beginTransaction()
                try {
                    val adapter = dao.extras as DeleteOrUpdateAdapter
                    val variant = target as SegmentVariant
                    val statement = adapter.acquire()
                    try {
                        adapter.bind(statement, variant)
                        // The count of affected rows is discarded, so a variant that matches no
                        // row changes nothing and raises no error.
                        statement.executeUpdateDelete()
                    } finally {
                        adapter.release(statement)
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return Unit
            }
        }
    }
}
