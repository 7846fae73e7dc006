/*
 * Coroutine body that shows a selection hint: it sets hintVisible to true when the captured items
 * list holds more than one entry and otherwise leaves the state as it is. create passes the
 * captured list and state into a fresh instance for each launch, and invoke runs that instance's
 * body at once.
 */
package feature.live.setup;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SelectionHintCoroutine extends SuspendLambda
implements Function2 {
    public final List items;
    public final MutableState hintVisible;

    public SelectionHintCoroutine(final List list, final MutableState mutableState, final Continuation continuation) {
        super(2, continuation);
        this.items = list;
        this.hintVisible = mutableState;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        return new SelectionHintCoroutine(this.items, this.hintVisible, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        final SelectionHintCoroutine coroutine = (SelectionHintCoroutine) create(scope, (Continuation) continuation);
        final Unit unit = Unit.INSTANCE;
        // The body's return value is dropped and Unit is returned; the shown body always returns
        // Unit and never COROUTINE_SUSPENDED.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // J4.l_2.C receives the resumption result before any state is touched.
        J4.l_2.C(result);
        // The hint is only useful when there is more than one choice.
        if (this.items.size() > 1) {
            this.hintVisible.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
