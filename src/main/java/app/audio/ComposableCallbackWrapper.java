/*
 * Re-invokes one of two composables with arguments captured at construction, chosen by kind: 0
 * calls AuditionComponents.PlayButton, and anything else calls CloseableUtils.closeableContent.
 * Both paths pass the captured flag and content. Both also set bit 0 of the captured changedBits,
 * run the result through updateChangedFlags, and ignore the incoming changed value apart from
 * dereferencing it.
 */
package app.audio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.util.CloseableUtils;

public final class ComposableCallbackWrapper implements b4.e_2 {
    public final int kind;
    public final boolean flag;
    public final b4.a_2 content;
    public final int changedBits;

    public ComposableCallbackWrapper(boolean flag, b4.a_2 content, int changedBits, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        Composer $composer = (Composer) composerObj;
        Integer changed = (Integer) changedObj;
        // Any kind other than 0 takes the default path, so kind 1 and kind 7 behave alike.
        switch (kind) {
            case 0: {
                changed.intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                AuditionComponents.PlayButton(this.flag, this.content, $composer, $changed);
                return O3.F_2.a;
            }
            default: {
                changed.getClass();
                int update = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                CloseableUtils.closeableContent(this.flag, this.content, $composer, update);
                return O3.F_2.a;
            }
        }
    }
}
