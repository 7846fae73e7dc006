package talent.ui;

import app.ui.functions.ClickAction;

/**
 * Click handler that resets the target's page, whatever the kind.
 */
public final class DelegateAction implements ClickAction {
    public final int kind;
    public final TalentViewModel target;

    public DelegateAction(TalentViewModel target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final java.lang.Object invoke() {
        this.target.resetPage();
        return O3.F_2.a;
    }
}
