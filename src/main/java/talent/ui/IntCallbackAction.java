/*
 * Zero-argument action that passes a captured int to a one-argument callback when invoked. The
 * variant field only selects a branch of the switch.
 */
package talent.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackAction implements Function0<Unit> {
    public final int variant;
    public final Function1 callback;

    public final int value;

    public IntCallbackAction(int value, int variant, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Unit invoke() {
        // Every branch boxes the same value and passes it to the callback, then returns Unit; the
        // callback's result is ignored. With value 3, the callback receives Integer 3 whatever the
        // variant is.
        switch (this.variant) {
            case 0:
                Integer valueOf = Integer.valueOf(this.value);
                this.callback.invoke(valueOf);
                return Unit.INSTANCE;
            case 1:
                Integer valueOf2 = Integer.valueOf(this.value);
                this.callback.invoke(valueOf2);
                return Unit.INSTANCE;
            default:
                Integer valueOf3 = Integer.valueOf(this.value);
                this.callback.invoke(valueOf3);
                return Unit.INSTANCE;
        }
    }
}
