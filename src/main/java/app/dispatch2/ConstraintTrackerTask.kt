/*
 * Runs a deferred action chosen by kind, as in the close callback in ConstraintMonitorCoroutine.
 */
package app.dispatch2

import android.content.Context
import java.io.File

// kind 0 unregisters a listener from its tracker; any other kind resolves a preferences file.
class ConstraintTrackerTask(
    @JvmField val owner: Any,
    @JvmField val payload: Any,
    @JvmField val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val owner = owner as ConstraintController
            val listener = payload as EventRelay
            val tracker = owner.tracker
            synchronized(tracker.c) {
                // Stops the tracker only when this removal empties the listeners, matching the
                // first-listener start.
                if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                    tracker.d()
                }
            }
        }

        else -> File(
            (owner as Context).applicationContext.filesDir,
            "datastore/${(payload as o0.b_2).a}.preferences_pb",
        )
    }
}
