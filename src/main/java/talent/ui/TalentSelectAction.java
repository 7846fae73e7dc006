/*
 * Zero-argument action that passes a captured talent's id to a one-argument callback when invoked.
 * Both variants read the id at call time, not at construction.
 */
package talent.ui;

import com.gartavo.ealive.core.model.Talent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TalentSelectAction implements Function0<Unit> {

    public final int variant;

    public final Function1 callback;

    public final Talent talent;

    public TalentSelectAction(Function1 callback, Talent talent, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.talent = talent;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                // The id is read from the talent each time the action runs, so a null id reaches
                // the callback as null.
                Integer num = this.talent.getId();
                this.callback.invoke(num);
                return Unit.INSTANCE;
            default:
                // Same as variant 0; any variant other than 0 takes this branch.
                Integer num2 = this.talent.getId();
                this.callback.invoke(num2);
                return Unit.INSTANCE;
        }
    }
}
