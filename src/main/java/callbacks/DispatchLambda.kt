/*
 * Routes one-argument callbacks through a single class whose kind picks the body run against
 * target. target is cast to the type that kind expects, so a mismatched pair fails with
 * ClassCastException only when invoked.
 */
package callbacks

import androidx.lifecycle.b0_2
import kotlin.jvm.internal.Lambda
import sync.SyncIdle
import sync.SyncWorker
import connection.ConnectionHandle
import holders.ConfigHolder
import holders.CollectionView
import holders.EntryView
import player.LivePlayer
import java.io.IOException
import java.util.concurrent.CancellationException
import futures.FutureHolder

// Shared one-argument callback; kind selects which body runs against target.
class DispatchLambda(
    val target: Any?,
    val kind: Int
) : Function1<Any?, Any?>, Lambda<Any?>(1) {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kind 0 forwards p1 to the wrapped function and casts its result to b0_2.
            0 -> return (target as Function1<Any?, Any?>)(p1) as b0_2
            1 -> {
                val error = p1 as Throwable?
                val holder = target as FutureHolder
                // A null error means normal completion, which requires the future to be done
                // already; otherwise IllegalArgumentException is thrown.
                if (error == null) {
                    if (!holder.future.isDone) throw IllegalArgumentException("Failed requirement.".toString())
                } else if (error is CancellationException) {
                    holder.future.cancel(true)
                } else {
                    // Unwraps one level: an ExecutionException wrapping an IOException fails the
                    // future with the IOException, while an error with no cause is used as is.
                    val cause = error.cause
                    holder.future.setFailure(cause ?: error)
                }
                return Unit
            }
            2 -> {
                val error = p1 as Throwable?
                val worker = target as SyncWorker
                if (error != null) {
                    worker.state.post(SyncIdle(error))
                }
                // Closing runs on success and failure alike, but is skipped when the connection
                // has not been initialized.
                if (worker.connection.isInitialized()) {
                    (worker.connection.value as ConnectionHandle).close()
                }
                return Unit
            }
            // Kinds 3 to 5 print "(this)" when the element is the container itself, so a
            // self-reference is not rendered through its own toString; a null p1 prints as null.
            3 -> return if (p1 === target as CollectionView?) "(this)" else p1.toString()
            4 -> return if (p1 === target as ConfigHolder?) "(this)" else p1.toString()
            5 -> return if (p1 === target as EntryView?) "(this)" else p1.toString()
            else -> {
                val error = p1 as IOException?
                (target as LivePlayer).hasIoError = true
                return Unit
            }
        }
    }
}
