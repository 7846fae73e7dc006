package talent.ui;

import app.ui.functions.ClickAction;
import app.ui.functions.ComposeFunction1;

public final class IntCallbackAction2 implements ClickAction {
    public final int kind;
    public final ComposeFunction1 callback;
    public final int value;

    /**
     * Constructor order is value, kind, callback.
     */
    public IntCallbackAction2(int value, int kind, ComposeFunction1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final java.lang.Object invoke() {
        // Every kind ends in exactly one callback with value.
        switch(kind){
            case 0:
                callback.invoke(value);
                return O3.F_2.a;
            default:
                break;
        }
        callback.invoke(value);
        return O3.F_2.a;
    }
}
