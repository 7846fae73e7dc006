/*
 * Coroutine body that asks the detail view model to load talents once and then completes. It never
 * suspends, so a launch runs it to the end in one step.
 */
package talent.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshTalentsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TalentDetailViewModel viewModel;

    public RefreshTalentsCoroutine(TalentDetailViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object data, Continuation continuation) {
        // The scope given to create is not kept, because the body needs only the view model.
        return new RefreshTalentsCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RefreshTalentsCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // loadTalents is called without waiting for any result here, so whatever it starts keeps
        // running after this coroutine returns Unit.
        this.viewModel.loadTalents();
        return Unit.INSTANCE;
    }
}
