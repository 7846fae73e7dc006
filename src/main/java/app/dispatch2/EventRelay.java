package app.dispatch2;

import o4.r_2;
import o4.s_2;

public final class EventRelay {

    public final ConstraintController filter;
    public final s_2 sink;

    public EventRelay(ConstraintController filter, s_2 sink) {
        this.filter = filter;
        this.sink = sink;
    }

    public final void emit(Object message) {
        // Only a message that violates the constraint carries the controller's priority; every
        // other message sends the shared m1.a_2.a.
        m1.c_2 result = filter.isViolated(message)
                ? new m1.b_2(filter.getPriority())
                : m1.a_2.a;
        ((r_2) sink).i(result);
    }
}
