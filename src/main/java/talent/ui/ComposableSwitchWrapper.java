/*
 * Restart callback that Compose runs to draw a composable again with the arguments it captured.
 * Variant 0 calls TalentDetailScreenKt.Guide and any other value calls
 * TalentDetailScreenKt.Stores, both with the same list and three callbacks. The composer arrives
 * as the first argument, and recomputed flags take the place of the second.
 */
package talent.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableSwitchWrapper implements Function2 {

    public final List items;

    public final Function2 onItemChange;

    public final Function1 onItemSelect;

    public final Function0 onClick;

    /**
     * Change flags recorded when the wrapped composable first ran; each restart reuses these
     * instead of the value Compose passes in.
     */
    public final int changed;

    public final int variant;

    public ComposableSwitchWrapper(List items, Function2 onItemChange, Function1 onItemSelect, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.onItemChange = onItemChange;
        this.onItemSelect = onItemSelect;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // The stored flags get their lowest bit set before updateChangedFlags. The
                // incoming argument is only unboxed, so a non-Integer fails with
                // ClassCastException before anything is drawn.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TalentDetailScreenKt.Guide(this.items, this.onItemChange, this.onItemSelect, this.onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TalentDetailScreenKt.Stores(this.items, this.onItemChange, this.onItemSelect, this.onClick, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
