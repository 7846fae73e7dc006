/*
 * Two-argument coroutine body bound to a VoiceCloneViewModel2. create makes a fresh copy for a new
 * continuation, and invoke runs that copy's body once. The body hands a new ObserveUiRoutine for
 * the view model to m4.x_2.v, together with a value derived from the view model by
 * androidx.lifecycle.V_2.g.
 */
package app.clone.ui;

public final class ViewModelCollector extends U3.i_2 implements b4.e_2 {
    public final VoiceCloneViewModel2 viewModel;

    public ViewModelCollector(VoiceCloneViewModel2 viewModel, S3.c_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public S3.c_2 create(Object value, S3.c_2 continuation) {
        return new ViewModelCollector(viewModel, continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        S3.c_2 continuation = (S3.c_2) p2;
        // p1 is cast but create ignores it, so the copy carries only the view model and the
        // continuation.
        ViewModelCollector collector = (ViewModelCollector) create((m4.v) p1, continuation);
        O3.F_2 unit = O3.F_2.a;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object input) {
        T3.a_2 state = T3.a_2.COROUTINE_SUSPENDED;
        J4.l_2.C(input);
        VoiceCloneViewModel2 vm = this.viewModel;
        vm.getClass();
        m4.x_2.v(androidx.lifecycle.V_2.g(vm), null, null, new ObserveUiRoutine(vm, null), 3);
        return O3.F_2.a;
    }
}
