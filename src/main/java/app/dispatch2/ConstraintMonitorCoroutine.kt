/*
 * Keeps an EventRelay registered on the controller's tracker while the producer stays open and
 * unregisters it on close.
 */
package app.dispatch2

import h1.q_2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<Any?>.ConstraintMonitorCoroutine(
    controller: ConstraintController,
) {
    val scope = this
    val relay = EventRelay(controller, scope)
    val tracker = controller.tracker
    synchronized(tracker.c) {
        // Adding and checking the size under one lock lets only the first listener start tracking;
        // a relay that is already present is neither added again nor sent the state.
        if (tracker.d.add(relay)) {
            // The first listener starts tracking and receives the initial state.
            if (tracker.d.size == 1) {
                tracker.e = tracker.a()
                q_2.d().a(
                    o1.g_2.a,
                    "${tracker.javaClass.simpleName}: initial state = ${tracker.e}",
                )
                tracker.c()
            }
            relay.emit(tracker.e)
        }
    }
    awaitClose(ConstraintTrackerTask(controller, relay, 0) as () -> Unit)
}
