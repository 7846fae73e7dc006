/*
 * Clears a search: invoking it sets the query state to the empty string, sets the expanded state
 * to false and returns Unit. Both kind values take the same steps, so kind does not change the
 * outcome.
 */
package feature.live.setup;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearSearchAction implements Function0 {
    public final int kind;
    public final MutableState query;
    public final MutableState expanded;

    public ClearSearchAction(final MutableState query, final MutableState expanded, final int kind) {
        this.kind = kind;
        this.query = query;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        switch (kind) {
            case 0: {
                this.query.setValue("");
                this.expanded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                this.query.setValue("");
                this.expanded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
