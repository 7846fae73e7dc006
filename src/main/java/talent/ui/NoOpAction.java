/*
 * Zero-argument action that does nothing and returns Unit for every variant. Three shared
 * instances with variants 0, 1 and 2 are created once when the class loads.
 */
package talent.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
    /**
     * Shared instances can be passed wherever an empty callback is needed without allocating a new
     * object.
     */
    public static final NoOpAction first = new NoOpAction(0);
    public static final NoOpAction second = new NoOpAction(1);
    public static final NoOpAction third = new NoOpAction(2);
    public final int variant;

    public NoOpAction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
