/*
 * Supplies accent colours for composables, each derived from the current MaterialTheme colour
 * scheme and returned as a packed colour long. Every getter wraps its read in a replace group and
 * a trace event that is only emitted while tracing is active. Each must be called during
 * composition with the current Composer.
 */
package app.audio;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

/* compiled from: StudioStyle.kt */
public abstract class StudioAccents {
    public static long getAccent(Composer $composer) {
        $composer.startReplaceGroup(-101010985);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-101010985, 6, -1, "com.gartavo.ealive.feature.clone.components.StudioAccents.<get-accent> (StudioStyle.kt:39)");
        }
        long j = MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable).getPrimary_0d7_KjU();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endReplaceGroup must pair with the start above on every return path, or the composer's
        // group structure breaks.
        $composer.endReplaceGroup();
        return j;
    }

    public static long getAccentDeep(Composer $composer) {
        $composer.startReplaceGroup(1961488727);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1961488727, 6, -1, "com.gartavo.ealive.feature.clone.components.StudioAccents.<get-accentDeep> (StudioStyle.kt:43)");
        }
        // lerp takes fraction 0.22 from primary toward black, so the result keeps 78 percent of
        // the primary weight and comes out darker.
        long j = ColorKt.lerp_jxsXWHM(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable).getPrimary_0d7_KjU(), Color.Companion.getBlack_0d7_KjU(), 0.22f);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return j;
    }

    public static long getOnAccent(Composer $composer) {
        $composer.startReplaceGroup(-2137279945);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2137279945, 6, -1, "com.gartavo.ealive.feature.clone.components.StudioAccents.<get-onAccent> (StudioStyle.kt:47)");
        }
        // onPrimary is the scheme's colour for content drawn on primary, so it pairs with
        // getAccent.
        long j = MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable).getOnPrimary_0d7_KjU();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return j;
    }
}
