/*
 * Cancels a posted task: dispose removes it from the HandlerBackedDispatcher's Handler queue, so a
 * task that has not yet run never runs.
 */
package app.android.coroutines;

import m4.I;
import m4.y0_2;

public final class HandlerDisposable implements I {

    public final HandlerBackedDispatcher handler;
    public final y0_2 task;

    public HandlerDisposable(HandlerBackedDispatcher handler, y0_2 task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void dispose() {
        handler.handler.removeCallbacks(task);
    }
}
