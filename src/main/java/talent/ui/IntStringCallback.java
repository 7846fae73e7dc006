/*
 * Zero-argument action that calls a two-argument callback with a captured index and string. The
 * variant decides how the string is passed.
 */
package talent.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IntStringCallback implements Function0 {
    public final int variant;
    public final Function2 callback;

    public final int index;

    public final String value;

    public IntStringCallback(Function2 callback, int index, String value, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.index = index;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(Integer.valueOf(this.index), this.value);
                return Unit.INSTANCE;
            default:
                // String.valueOf turns a null value into the text "null", while variant 0 passes
                // null through unchanged.
                this.callback.invoke(Integer.valueOf(this.index), String.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }
}
