/*
 * Restart lambda for slotSyncIndicator: when Compose invokes it with a Composer and an Integer of
 * flags, it calls slotSyncIndicator again with the captured status, position and content. Every
 * kind value makes the same call, so kind has no effect on the result.
 */
package feature.live.setup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableRetry implements Function2 {
    public final int kind;
    public final SlotStatus status;
    public final int position;
    public final Function0 content;
    public final int changed;

    public ComposableRetry(final SlotStatus status, final int position, final Function0 content, final int changed, final int n) {
        kind = n;
        this.status = status;
        this.position = position;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        // The Composer cast and the Integer unboxing happen before the switch, so a wrong argument
        // type fails for every kind.
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        switch (kind) {
            case 0: {
                // The stored changed value gets bit 0 set before updateChangedFlags, while the
                // incoming Integer is ignored.
                LiveSetupScreenKt.slotSyncIndicator(this.status, this.position, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                LiveSetupScreenKt.slotSyncIndicator(this.status, this.position, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
