/*
 * Lets Compose call one of two composables that take a name and a ClickAction again on
 * recomposition. Kind 0 calls TalentCreateComponents.GeneratingContent. Any other kind leaves the
 * switch and calls SegmentItem.segmentMetaChip.
 */
package talent.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.functions.ClickAction;
import app.ui.functions.ComposeFunction2;
import feature.talent.components.SegmentItem;

public final class ComposableInvoker implements ComposeFunction2 {
    public final int kind;
    public final String name;
    public final ClickAction content;
    public final int changed;

    public ComposableInvoker(String name, ClickAction content, int changed, int kind) {
        this.kind = kind;
        this.name = name;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object intent, java.lang.Object extras) {
        int flags;
        switch(kind){
            case 0:
                flags = RecomposeScopeImplKt.updateChangedFlags((int)changed | 1);
                TalentCreateComponents.GeneratingContent(name, content, (Composer)intent, flags);
                return O3.F_2.a;
            default:
                break;
        }
        // Every kind other than 0 reaches this point, and the flags are built the same way as in
        // case 0.
        flags = RecomposeScopeImplKt.updateChangedFlags((int)changed | 1);
        SegmentItem.segmentMetaChip(name, content, (Composer)intent, flags);
        return O3.F_2.a;
    }
}
