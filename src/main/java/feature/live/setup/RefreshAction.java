/*
 * Drives the setup view model: kinds 0 and 1 call reload, and every other kind applies a
 * TransformLambda built with the argument 10.
 */
package feature.live.setup;

import app.navigation.decorators.TransformLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshAction implements Function0<Unit> {
    public final int kind;
    public final LiveSetupViewModel viewModel;

    public RefreshAction(final LiveSetupViewModel viewModel, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        final int kind = this.kind;
        switch (kind) {
            case 0: {
                this.viewModel.reload();
                return Unit.INSTANCE;
            }
            case 1: {
                this.viewModel.reload();
                return Unit.INSTANCE;
            }
            default: {
                // A new TransformLambda is made on each invoke, and nothing is reloaded on this
                // path.
                final TransformLambda transformLambda = new TransformLambda(10);
                this.viewModel.applyTransform(transformLambda);
                return Unit.INSTANCE;
            }
        }
    }
}
