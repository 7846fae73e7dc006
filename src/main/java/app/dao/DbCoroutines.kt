package app.dao

import android.os.CancellationSignal
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs a DAO callable off the main thread from a suspend function, in the two forms of room-ktx's
 * CoroutinesRoom.execute (room-ktx is not a dependency).
 */
object DbCoroutines {
    /** Read: runs the query callable on the IO dispatcher. */
    suspend fun <R> execute(db: RoomDatabase, signal: CancellationSignal?, callable: Callable<R>): R =
        withContext(Dispatchers.IO) { callable.call() }

    /** Write: the callable opens and closes its own transaction. */
    suspend fun <R> execute(db: RoomDatabase, callable: Callable<R>): R =
        withContext(Dispatchers.IO) { callable.call() }
}
