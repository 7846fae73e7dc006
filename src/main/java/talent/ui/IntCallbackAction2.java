/*
 * A no-argument action that passes the captured int to a one-argument callback. Kind 0 and every
 * other kind make the same call and return Unit.
 */
package talent.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackAction2 implements Function0<Unit> {
    public final int kind;
    public final Function1 callback;
    public final int value;

    public IntCallbackAction2(int value, int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Unit invoke() {
        switch(kind){
            case 0:
                // The int is boxed to an Integer for the Function1 call.
                callback.invoke(value);
                return Unit.INSTANCE;
            default:
                break;
        }
        callback.invoke(value);
        return Unit.INSTANCE;
    }
}
