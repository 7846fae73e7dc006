/*
 * Composable body that draws a captured string as a single text element styled for a talent card
 * name. It skips itself when Compose reports unchanged inputs; otherwise it reads the colour and
 * typography from the current MaterialTheme, so a theme change restyles the text.
 */
package talent.ui;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TalentNameText implements Function2 {
    public final String text;

    public TalentNameText(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        String text = this.text;
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        // Drawing is skipped only when the low two bits are 2, meaning inputs are unchanged, and
        // the composer allows skipping.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-524984911, intValue, -1, "com.gartavo.ealive.feature.talent.TalentCard.<anonymous>.<anonymous> (TalentIndexScreen.kt:219)");
            }
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            // The theme's onSurface colour, medium weight and bodyLarge typography are read during
            // composition. The arguments left at their defaults are given null or zero
            // placeholders.
            TextKt.Text__4IGK_g(text, null, materialTheme.getColorScheme(composer, stable).getOnSurface_0d7_KjU(), 0L, null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, materialTheme.getTypography(composer, stable).getBodyLarge(), composer, 196608, 0, 65498);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
