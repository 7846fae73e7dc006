/*
 * Captures the arguments of TalentCreateComponents.ActionChip so Compose can call it again on
 * recomposition. The Composer comes in as the first invoke argument, and the second argument is
 * not read.
 */
package talent.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.functions.ClickAction;
import app.ui.functions.ComposeFunction2;

public final class FlaggedComposable implements ComposeFunction2 {
    public final String name;
    public final ClickAction content;
    public final boolean enabled;
    public final int changed;
    /**
     * extra is passed through unchanged as the last argument, after the flags; only changed gets
     * the force bit added.
     */
    public final int extra;

    public FlaggedComposable(String name, ClickAction content, boolean enabled, int changed, int extra) {
        this.name = name;
        this.content = content;
        this.enabled = enabled;
        this.changed = changed;
        this.extra = extra;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object context, java.lang.Object intent) {
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags((int)changed | 1);
        TalentCreateComponents.ActionChip(name, content, enabled, (Composer)context, updatedFlags, extra);
        return O3.F_2.a;
    }
}
