/*
 * Runs once in a coroutine and passes the result of RecordingControlKt.readBoolean on the captured
 * state to the captured callback, returning O3.F_2.a without suspending.
 */
package app.audio;

import androidx.compose.runtime.MutableState;

public final class StateCallbackCoroutine extends U3.i_2 implements b4.e_2 {
    public final b4.c_2 callback;
    public final MutableState state;

    public StateCallbackCoroutine(b4.c_2 callback, MutableState state, S3.c_2 completion) {
        super(2, completion);
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final S3.c_2 create(Object value, S3.c_2 completion) {
        // create builds a fresh instance with the same callback and state for each launch.
        return new StateCallbackCoroutine(this.callback, this.state, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        StateCallbackCoroutine stateCallbackCoroutine = (StateCallbackCoroutine) create((m4.v) scope, (S3.c_2) completion);
        O3.F_2 unit = O3.F_2.a;
        stateCallbackCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        T3.a_2 coroutineSingletons = T3.a_2.COROUTINE_SUSPENDED;
        J4.l_2.C(result);
        // The state is read when the body runs, not when the instance is built, so a change in
        // between reaches the callback.
        this.callback.invoke(RecordingControlKt.readBoolean(this.state));
        return O3.F_2.a;
    }
}
