/*
 * Runs once in a coroutine and asks for the RECORD_AUDIO permission through the captured launcher
 * when the captured state reports that it is not granted.
 */
package app.audio;

import androidx.compose.runtime.MutableState;

public final class PermissionCheckCoroutine extends U3.i_2 implements b4.e_2 {
    public final f.o_2 launcher;
    public final MutableState permissionState;

    public PermissionCheckCoroutine(f.o_2 launcher, MutableState permissionState, S3.c_2 completion) {
        super(2, completion);
        this.launcher = launcher;
        this.permissionState = permissionState;
    }

    @Override
    public final S3.c_2 create(Object value, S3.c_2 completion) {
        // Each create builds a new instance with the same launcher and state, so separate launches
        // do not share progress.
        return new PermissionCheckCoroutine(this.launcher, this.permissionState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        PermissionCheckCoroutine permissionCheckCoroutine = (PermissionCheckCoroutine) create((m4.v) scope, (S3.c_2) completion);
        O3.F_2 unit = O3.F_2.a;
        permissionCheckCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        T3.a_2 coroutineSingletons = T3.a_2.COROUTINE_SUSPENDED;
        J4.l_2.C(result);
        // The state must hold a non-null Boolean, and the body never suspends, finishing in this
        // single pass.
        if (!(Boolean) this.permissionState.getValue()) {
            this.launcher.H("android.permission.RECORD_AUDIO");
        }
        return O3.F_2.a;
    }
}
