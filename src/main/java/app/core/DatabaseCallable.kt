package app.core

import com.gartavo.ealive.core.database.EaliveDatabase_Impl
import entity.Record
import entity.SegmentVariant
import java.util.concurrent.Callable
import storage.DeleteOrUpdateAdapter
import storage.InsertAdapter

/**
 * Runs one of four database tasks chosen by kind. source and target are cast to the types each
 * branch expects, so a mismatched pair throws ClassCastException inside call().
 */
class DatabaseCallable(
    @JvmField val source: Any?,
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val dao = source as LayoutChildManager
                val database = dao.owner as EaliveDatabase_Impl
                // Every branch calls database.o() only after the work completes and database.j()
                // in a finally block, so a throw skips o() but still reaches j().
                database.c()
                val id = try {
                    val adapter = dao.helper as InsertAdapter
                    val record = target as Record
                    val statement = adapter.a()
                    // adapter.c(statement) sits in its own finally, so the statement is handed
                    // back even when binding or statement.c() throws. The value from statement.c()
                    // becomes the return value.
                    val rowId = try {
                        adapter.d(statement, record)
                        statement.c()
                    } finally {
                        adapter.c(statement)
                    }
                    database.o()
                    rowId
                } finally {
                    database.j()
                }
                return id
            }

            1 -> {
                // Adds one placeholder per id, separated by commas. Three ids give "DELETE FROM
                // segment_variant WHERE id IN (?,?,?)", and an empty list gives "IN ()".
                val builder = StringBuilder("DELETE FROM segment_variant WHERE id IN (")
                val ids = target as List<*>
                val size = ids.size
                for (index in 0 until size) {
                    builder.append("?")
                    if (index < size - 1) {
                        builder.append(",")
                    }
                }
                val joinedStatement = builder.append(")").toString()
                val database = (source as ViewBinder).first as EaliveDatabase_Impl
                database.a()
                database.b()
                val statement = database.g().j().k(joinedStatement)
                // Bind positions start at 1 and follow list order. Each element must be an Int or
                // the cast throws.
                var argIndex = 1
                for (id in ids) {
                    statement.h(argIndex, (id as Int).toLong())
                    argIndex++
                }
                // The statement is built and bound before c(). Only its execution is inside the
                // try.
                database.c()
                try {
                    statement.f()
                    database.o()
                } finally {
                    database.j()
                }
                return Unit
            }

            2 -> {
                val dao = source as ViewBinder
                val database = dao.first as EaliveDatabase_Impl
                database.c()
                try {
                    val adapter = dao.factory as InsertAdapter
                    val items = target as ArrayList<*>
                    val statement = adapter.a()
                    try {
                        // All items reuse one statement, rebound for each item, within a single
                        // c()/j() pair. A throw part way through skips o().
                        for (item in items) {
                            adapter.d(statement, item)
                            statement.c()
                        }
                    } finally {
                        adapter.c(statement)
                    }
                    database.o()
                } finally {
                    database.j()
                }
                return Unit
            }

            else -> {
                val dao = source as ViewBinder
                val database = dao.first as EaliveDatabase_Impl
                database.c()
                try {
                    val adapter = dao.extras as DeleteOrUpdateAdapter
                    val variant = target as SegmentVariant
                    val statement = adapter.a()
                    try {
                        adapter.d(statement, variant)
                        statement.f()
                    } finally {
                        adapter.c(statement)
                    }
                    database.o()
                } finally {
                    database.j()
                }
                return Unit
            }
        }
    }
}
