/*
 * Adapts a one-argument callback into a no-argument action, so one class can serve several
 * buttons. Each call forwards a value chosen by the mode fixed at construction: mode 0 passes
 * CompareTrack.ORIGINAL, mode 1 passes CompareTrack.AI, and every other mode passes an empty
 * string.
 */
package app.audio;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ActionCallback implements Function0 {
    public final Function1 callback;
    public final int mode;

    public ActionCallback(Function1 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.callback.invoke(CompareTrack.ORIGINAL);
                break;
            case 1:
                this.callback.invoke(CompareTrack.AI);
                break;
            case 2:
                this.callback.invoke("");
                break;
            case 3:
                this.callback.invoke("");
                break;
            default:
                this.callback.invoke("");
                break;
        }
        return Unit.INSTANCE;
    }
}
