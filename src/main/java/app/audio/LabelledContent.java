/*
 * Replays AuditionComponents.SegmentCell with the label, enabled and readOnly flags, modifier and
 * content captured at construction, and returns O3.F_2.a. The incoming changed argument is only
 * dereferenced, never read, so it must be non-null.
 */
package app.audio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class LabelledContent implements b4.e_2 {
    public final String label;
    public final boolean enabled;
    public final boolean readOnly;
    public final Modifier modifier;
    public final b4.a_2 content;
    public final int changedBits;

    public LabelledContent(String label, boolean enabled, boolean readOnly, Modifier modifier, b4.a_2 content, int changedBits) {
        this.label = label;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.modifier = modifier;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer $composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is set on the captured bits before updateChangedFlags, so a captured value of 4
        // goes in as 5; the caller's changed value plays no part.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        String label = this.label;
        boolean enabled = this.enabled;
        boolean readOnly = this.readOnly;
        AuditionComponents.SegmentCell(label, enabled, readOnly, this.modifier, this.content, $composer, $changed);
        return O3.F_2.a;
    }
}
