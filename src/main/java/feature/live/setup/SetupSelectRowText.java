/*
 * Composable content for one entry of a select row: it asks textProvider for the item's label and
 * draws it as bodyMedium text. The color is the theme's primary when index equals selectedIndex
 * and onSurface otherwise. invoke takes the Compose form of a Composer plus an int of changed
 * flags, and wraps the work in trace events while tracing is active.
 */
package feature.live.setup;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SetupSelectRowText implements Function2 {
    public final Function1 textProvider;
    public final Object item;
    public final int index;
    public final int selectedIndex;

    public SetupSelectRowText(
            final Function1 textProvider,
            final Object item,
            final int index,
            final int selectedIndex) {
        this.textProvider = textProvider;
        this.item = item;
        this.index = index;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        final Composer composer = (Composer) o1;
        final int n = ((Number) o2).intValue();
        // When the low two bits equal 2 and the composer allows skipping, the body is skipped and
        // the previous output is kept; for example n = 2 with skipping on runs only
        // skipToGroupEnd.
        if ((n & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(655725987, n, -1, "com.example.app.feature.live.SetupSelectRow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiveSetupScreen.kt:750)");
            }
            final String fmt = (String) this.textProvider.invoke(this.item);
            final long textColor;
            final int i = this.selectedIndex;
            final int k = this.index;
            // The selected entry is drawn in the primary color.
            if (i == k) {
                // The two branches open replace groups under different keys, so Compose keeps the
                // primary and onSurface reads apart; both close at the single endReplaceGroup
                // below.
                composer.startReplaceGroup(-841079076);
                textColor = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU();
            } else {
                composer.startReplaceGroup(-841077826);
                textColor = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurface_0d7_KjU();
            }
            composer.endReplaceGroup();
            TextKt.Text__4IGK_g(fmt, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyMedium(),
                    composer, 0, 0, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
