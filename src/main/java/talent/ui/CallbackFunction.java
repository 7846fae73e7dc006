/*
 * Adapts a stored target to a one-argument call, with kind choosing the route: kind 0 forwards the
 * argument as an int to another one-argument function, and any other kind resumes the target with
 * O3.F_2.a.
 */
package talent.ui;

import app.coroutines.ResumeTarget;
import app.ui.functions.ComposeFunction1;

public final class CallbackFunction implements ComposeFunction1 {
    public final int kind;
    public final Object target;

    public CallbackFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object value) {
        switch (this.kind) {
            case 0:
                // The argument must be a Number; a null or non-numeric value throws here, before
                // the target is reached.
                int intValue = ((Number)value).intValue();
                ((ComposeFunction1)this.target).invoke((int)intValue);
                return O3.F_2.a;
            default:
                O3.F_2 unit = O3.F_2.a;
                ((ResumeTarget)this.target).resumeWith(unit);
                return unit;
        }
    }
}
