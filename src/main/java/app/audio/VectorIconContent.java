/*
 * Replays RecordingControlKt.glowOrb with the icon, label, filled and enabled flags, content and
 * size captured at construction, and returns O3.F_2.a. The incoming changed argument is only
 * dereferenced, so it must be non-null, and it never affects what glowOrb receives.
 */
package app.audio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class VectorIconContent implements b4.e_2 {
    public final ImageVector icon;
    public final String label;
    public final boolean filled;
    public final boolean enabled;
    public final b4.a_2 content;
    public final float size;
    public final int changedBits;

    public VectorIconContent(ImageVector icon, String label, boolean filled, boolean enabled, b4.a_2 content, float size, int changedBits) {
        this.icon = icon;
        this.label = label;
        this.filled = filled;
        this.enabled = enabled;
        this.content = content;
        this.size = size;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer $composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is set on the captured bits before updateChangedFlags, so a captured 0 is passed
        // on as 1 before normalising.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        ImageVector icon = this.icon;
        String label = this.label;
        boolean filled = this.filled;
        boolean enabled = this.enabled;
        float size = this.size;
        RecordingControlKt.glowOrb(icon, label, filled, enabled, this.content, size, $composer, $changed);
        return O3.F_2.a;
    }
}
