/*
 * invoke builds a fresh instance through create and runs invokeSuspend on it at once. The body has
 * no suspension point, so the whole effect happens inside that call. An empty list leaves the
 * state as it was; a list with any element sets it to false.
 */
package talent.ui;

import androidx.compose.runtime.MutableState;
import app.ui.functions.ComposeFunction2;

import java.util.List;

/**
 * 列表非空时重置标志
 *
 */
public final class EmptyListFlagCoroutine extends U3.i_2 implements ComposeFunction2 {
    public final List list;
    public final MutableState state;

    public EmptyListFlagCoroutine(List list, MutableState state, S3.c_2 completion) {
        super(2, completion);
        this.list = list;
        this.state = state;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object composableBlock) {
        T3.a_2 coroutineSingletons = T3.a_2.COROUTINE_SUSPENDED;
        J4.l_2.C(composableBlock);
        if (!list.isEmpty()) {
            state.setValue(false);
        }
        return O3.F_2.a;
    }
    @Override
    public final S3.c_2 create(Object value, S3.c_2 result) {
        return new EmptyListFlagCoroutine(list, state, result);
    }
    @Override
    public final Object invoke(Object p1, java.lang.Object result) {
        // The first argument is cast to m4.v before create is called, so a value of any other type
        // throws a ClassCastException.
        return ((EmptyListFlagCoroutine) create((m4.v) p1, (S3.c_2) result)).invokeSuspend(O3.F_2.a);
    }
}
