/*
 * Re-runs AuditionComponents.SeekBar with the index, total, enabled flag and change callback
 * captured when this object was built, acting as a function of a Composer and a changed-flags
 * integer. The incoming integer is unboxed and ignored. Instead, the stored flags, with their
 * lowest bit set, are passed through updateChangedFlags and handed on to SeekBar.
 */
package app.audio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ContentLambda implements Function2 {
    public final int index;
    public final int total;
    public final boolean enabled;
    public final Function1 onChange;
    public final int changedFlags;

    public ContentLambda(int index, int total, boolean enabled, Function1 onChange, int changedFlags) {
        this.index = index;
        this.total = total;
        this.enabled = enabled;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).intValue();

        int i = this.changedFlags;
        int theseChanges = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        AuditionComponents.SeekBar(this.index, this.total, this.enabled, this.onChange, c, theseChanges);
        return Unit.INSTANCE;
    }
}
