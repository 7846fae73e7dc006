/*
 * Reads the int state only at invoke time, so the callback gets the value current when it runs,
 * not when the object was built.
 */
package app.talent.dialogs;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the current value of the int state to the callback.
public final class IntStateCallback implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final MutableIntState state;

    public IntStateCallback(Function1 callback, MutableIntState state, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both branches behave the same; mode 0 and any other value read and pass the value alike.
        switch (this.mode) {
            case 0:
                // The int is boxed to Integer for the generic Function1.
                Integer num = this.state.getIntValue();
                this.callback.invoke(num);
                return Unit.INSTANCE;
            default:
                Integer num2 = this.state.getIntValue();
                this.callback.invoke(num2);
                return Unit.INSTANCE;
        }
    }
}
