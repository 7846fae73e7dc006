/*
 * Renders the dismiss button of one talent detail dialog: invoke picks a label lambda from
 * ComposableSingletons by index and draws a Material3 TextButton that runs the stored click
 * action. Each branch first checks whether Compose may skip it, and wraps the drawing in trace
 * start and end calls only while tracing is on. Indices 0 to 4 map to the guide, local audio,
 * fifth, sixth and first dialogs, and every other index falls to the reference dialog.
 */
package app.talent.dialogs;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Plain text buttons of the talent detail dialogs; the index picks the dialog's label.
public final class ButtonLabelContent implements Function2 {
    /**
     * Set once at construction and read on every invoke; it changes only which label is shown,
     * never which click action runs.
     */
    public final int index;
    /**
     * Passed to TextButton unchanged as its onClick, so the caller decides what dismissing does.
     */
    public final Function0 clickAction$inlined;

    public ButtonLabelContent(int index, Function0 clickAction) {
        this.index = index;
        this.clickAction$inlined = clickAction;
    }

    /**
     * Called by Compose with the composer and the changed flags; both are cast without checks, so
     * any other type throws ClassCastException, and the result is always Unit.
     */
    @Override
    public final Object invoke(Object composer, Object intFlags) {
        // Case 0 is the remove guide dialog, 1 local audio, 2 the fifth dialog, 3 the sixth and 4
        // the first; 5, -1 or any other value shows the remove reference dismiss label.
        switch (index) {
            case 0:
                Composer composer2 = (Composer) composer;
                int i = ((Number) intFlags).intValue();
                // Skips only when the low two flag bits equal 2 and the composer reports it may
                // skip: flags 2 gives 2 & 3 = 2 and skips, flags 3 gives 3 and redraws, and with
                // getSkipping false the button is always redrawn.
                if ((i & 3) == 2 && composer2.getSkipping()) {
                    // Keeps the earlier output of this group instead of calling TextButton again.
                    composer2.skipToGroupEnd();
                } else {
                    // While tracing is on, a named event surrounds the button; with tracing off
                    // the branch only draws.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(216812185, i, -1, "com.gartavo.ealive.feature.talent.dialogs.TalentDetailDialogs.<anonymous> (TalentDetailDialogs.kt:125)");
                    }
                    Function3 composableLambda = ComposableSingletons.removeGuideDismissLabel;
                    // Only the click action and the label lambda differ between the cases; every
                    // other argument, including the two int masks, is the same in all six
                    // branches.
                    ButtonKt.TextButton(this.clickAction$inlined, null, false, null, null, null, null, null, null, composableLambda, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Unit is returned whether the body was skipped or drawn.
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                int i2 = ((Number) intFlags).intValue();
                if ((i2 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(466090586, i2, -1, "com.gartavo.ealive.feature.talent.dialogs.TalentDetailDialogs.<anonymous> (TalentDetailDialogs.kt:140)");
                    }
                    Function3 composableLambda2 = ComposableSingletons.removeLocalAudioDismissLabel;
                    ButtonKt.TextButton(this.clickAction$inlined, null, false, null, null, null, null, null, null, composableLambda2, composer3, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer4 = (Composer) composer;
                int i3 = ((Number) intFlags).intValue();
                if ((i3 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(715368987, i3, -1, "com.gartavo.ealive.feature.talent.dialogs.TalentDetailDialogs.<anonymous> (TalentDetailDialogs.kt:152)");
                    }
                    Function3 composableLambda3 = ComposableSingletons.fifthDialogDismissLabel;
                    ButtonKt.TextButton(this.clickAction$inlined, null, false, null, null, null, null, null, null, composableLambda3, composer4, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer5 = (Composer) composer;
                int i4 = ((Number) intFlags).intValue();
                if ((i4 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(570661341, i4, -1, "com.gartavo.ealive.feature.talent.dialogs.TalentDetailDialogs.<anonymous> (TalentDetailDialogs.kt:164)");
                    }
                    Function3 composableLambda4 = ComposableSingletons.sixthDialogDismissLabel;
                    ButtonKt.TextButton(this.clickAction$inlined, null, false, null, null, null, null, null, null, composableLambda4, composer5, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer6 = (Composer) composer;
                int i5 = ((Number) intFlags).intValue();
                if ((i5 & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-780301419, i5, -1, "com.gartavo.ealive.feature.talent.dialogs.TalentDetailDialogs.<anonymous> (TalentDetailDialogs.kt:67)");
                    }
                    // Index 4, not index 0, maps to the first dialog.
                    Function3 composableLambda5 = ComposableSingletons.firstDialogDismissLabel;
                    ButtonKt.TextButton(this.clickAction$inlined, null, false, null, null, null, null, null, null, composableLambda5, composer6, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer7 = (Composer) composer;
                int i6 = ((Number) intFlags).intValue();
                if ((i6 & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-281744617, i6, -1, "com.gartavo.ealive.feature.talent.dialogs.TalentDetailDialogs.<anonymous> (TalentDetailDialogs.kt:96)");
                    }
                    // Reached by any index outside 0 to 4.
                    Function3 composableLambda6 = ComposableSingletons.removeReferenceDismissLabel;
                    ButtonKt.TextButton(this.clickAction$inlined, null, false, null, null, null, null, null, null, composableLambda6, composer7, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
