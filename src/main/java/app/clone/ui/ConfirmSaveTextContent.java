/*
 * Composable content that shows a single Text line asking the user to confirm saving, with the
 * stored cost inserted into the message.
 */
package app.clone.ui;

import androidx.compose.foundation.layout.G_2;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import core.NoResult;
import functions.ComposeFunction2;

public final class ConfirmSaveTextContent implements ComposeFunction2 {
    /**
     * Amount inserted into the message; it is fixed at construction.
     */
    public final int cost;

    public ConfirmSaveTextContent(int cost) {
        this.cost = cost;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two bits of changed equal 2 and the composer allows skipping,
        // skipToGroupEnd keeps the previously emitted Text instead of rebuilding it.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-60651113, changed, -1, "com.gartavo.ealive.feature.clone.NewVoiceCloneScreen.<anonymous> (NewVoiceCloneScreen.kt:154)");
            }
            StringBuilder sb = new StringBuilder("保存将扣除 ");
            // sb holds the message prefix; G_2.s receives it with cost and the suffix, and its
            // return value is what Text displays.
            TextKt.Text__4IGK_g(G_2.s(sb, this.cost, " 算力并立即启用该声音，确定保存吗？"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return NoResult.INSTANCE;
    }
}
