/*
 * A no-argument action that calls resetPage on the captured TalentViewModel each time it runs and
 * then returns Unit.
 */
package talent.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegateAction implements Function0<Unit> {
    public final int kind;
    public final TalentViewModel target;

    public DelegateAction(TalentViewModel target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        this.target.resetPage();
        return Unit.INSTANCE;
    }
}
