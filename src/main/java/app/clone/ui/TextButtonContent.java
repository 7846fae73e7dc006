/*
 * Supplies the content block for several screens' TextButtons, choosing by an integer variant
 * which click handler and label to use. invoke receives the Composer and a changed bitmask and
 * skips when allowed. Otherwise it opens a replace group, fetches or creates a click handler bound
 * to the shared MutableState, closes the group and calls TextButton with that handler and a fixed
 * label lambda. Trace events are opened and closed around the body only while tracing is active.
 * The state is the only data shared between this instance and the handlers it creates.
 */
package app.clone.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import app.login.ClickLambda;
import app.log.ui.MessageHandler;
import core.NoResult;
import feature.live.setup.ComposableLambdas;
import feature.talent.components.VariantItemComposables;
import feedback.FeedbackDialogProperties;
import functions.ClickAction;
import functions.ComposeFunction2;
import talent.ui.StateAction;
import talent.ui.TalentComposables2;

/**
 * One instance serves one call site; the variant chosen at construction never changes, so every
 * invoke on it takes the same branch.
 */
public final class TextButtonContent implements ComposeFunction2 {
    /**
     * Selects the branch: 0 to 8 each have their own case, and any other value, negative or
     * larger, uses the default branch.
     */
    public final int variant;
    /**
     * Handed to each newly created click handler; the branch itself never reads or writes it.
     */
    public final MutableState state;

    /**
     * Stores both arguments unchanged; no range check is made on i, so an out-of-range value lands
     * in the default branch.
     */
    public TextButtonContent(int i, MutableState mutableState) {
        this.variant = i;
        this.state = mutableState;
    }

    // Each variant renders a TextButton for a different screen; the click handler is remembered once per composition.
    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        // Every branch has the same shape and differs only in trace key, group key, handler class
        // and code, and label; a change to one branch usually has to be repeated in the others.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // When the low two bits of changed equal 2 and the composer allows skipping,
                // skipToGroupEnd keeps the previously emitted button instead of rebuilding it.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The trace start is only issued while a trace is running, and the matching
                    // traceEventEnd below is guarded by the same check, so the two calls stay
                    // paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1701410988, changed, -1, "com.gartavo.ealive.feature.clone.NewVoiceCloneScreen.<anonymous> (NewVoiceCloneScreen.kt:162)");
                    }
                    // The group key must stay the same across recompositions; changing it makes
                    // the composer treat the slot as new and create a fresh handler.
                    composer.startReplaceGroup(482823002);
                    Object it = composer.rememberedValue();
                    // On the first composition the slot holds the Empty sentinel, so a handler is
                    // built and stored; later passes find the stored handler and reuse it.
                    if (it == Composer.Companion.getEmpty()) {
                        // ClickLambda receives code 7 and the state; the code differs per branch,
                        // so each branch passes its own value.
                        it = new ClickLambda(7, this.state);
                        composer.updateRememberedValue(it);
                    }
                    // endReplaceGroup must follow every startReplaceGroup before anything else is
                    // emitted, or the composer's group structure becomes unbalanced.
                    composer.endReplaceGroup();
                    // Reusing the same handler instance means TextButton sees an unchanged onClick
                    // on recomposition; the label comes from a shared static lambda, and the two
                    // trailing integers are identical in every branch.
                    ButtonKt.TextButton((ClickAction) it, null, false, null, null, null, null, null, null, NewVoiceCloneComposables.buttonLabel, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Both the skipped and the rendered path return the NoResult singleton, since the
                // caller only needs the side effects on the composer.
                return NoResult.INSTANCE;
            }
            // Same steps as case 0, using handler code 11 and the label from
            // VoiceClonesComposables.
            case 1: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1672801987, changed, -1, "com.gartavo.ealive.feature.clone.VoiceClonesScreen.<anonymous> (VoiceClonesScreen.kt:108)");
                    }
                    // Each branch uses its own group key so its remembered handler occupies a slot
                    // distinct from those of the other branches.
                    composer.startReplaceGroup(1123015863);
                    Object it = composer.rememberedValue();
                    if (it == Composer.Companion.getEmpty()) {
                        it = new ClickLambda(11, this.state);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((ClickAction) it, null, false, null, null, null, null, null, null, VoiceClonesComposables.buttonLabel, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return NoResult.INSTANCE;
            }
            // Same steps with handler code 22 and the setupHeaderLambda label from
            // ComposableLambdas.
            case 2: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2098623516, changed, -1, "com.gartavo.ealive.feature.live.SetupCard.<anonymous>.<anonymous> (LiveSetupScreen.kt:674)");
                    }
                    composer.startReplaceGroup(660480941);
                    Object it = composer.rememberedValue();
                    if (it == Composer.Companion.getEmpty()) {
                        // Code 22 also appears in the default branch, but there it is passed to
                        // StateAction rather than ClickLambda, so the two are not the same
                        // handler.
                        it = new ClickLambda(22, this.state);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((ClickAction) it, null, false, null, null, null, null, null, null, ComposableLambdas.setupHeaderLambda, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return NoResult.INSTANCE;
            }
            // Same steps with handler code 25 and MessageHandler's label.
            case 3: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-367232963, changed, -1, "com.gartavo.ealive.feature.log.LogFileItem.<anonymous> (LogManagerScreen.kt:214)");
                    }
                    composer.startReplaceGroup(-2126364006);
                    Object it = composer.rememberedValue();
                    if (it == Composer.Companion.getEmpty()) {
                        it = new ClickLambda(25, this.state);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((ClickAction) it, null, false, null, null, null, null, null, null, MessageHandler.buttonLabel, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return NoResult.INSTANCE;
            }
            // Same steps with handler code 27 and the label from FeedbackDialogProperties; this is
            // the last branch that builds a ClickLambda.
            case 4: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1404065456, changed, -1, "com.gartavo.ealive.feature.pages.FeedbackScreen.<anonymous> (FeedbackScreen.kt:81)");
                    }
                    composer.startReplaceGroup(-1432330151);
                    Object it = composer.rememberedValue();
                    if (it == Composer.Companion.getEmpty()) {
                        it = new ClickLambda(27, this.state);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((ClickAction) it, null, false, null, null, null, null, null, null, FeedbackDialogProperties.buttonLabel, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return NoResult.INSTANCE;
            }
            // From here on, branches build a StateAction instead of a ClickLambda; it is still
            // cast to ClickAction for TextButton, so StateAction must be usable as one or the cast
            // fails at runtime.
            case 5: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-381790077, changed, -1, "com.gartavo.ealive.feature.talent.TalentCreateScreen.<anonymous>.<anonymous> (TalentCreateScreen.kt:239)");
                    }
                    composer.startReplaceGroup(-834619193);
                    Object it = composer.rememberedValue();
                    if (it == Composer.Companion.getEmpty()) {
                        // StateAction receives code 9; the label is TalentComposables2.lambdaF.
                        it = new StateAction(9, this.state);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((ClickAction) it, null, false, null, null, null, null, null, null, TalentComposables2.lambdaF, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return NoResult.INSTANCE;
            }
            // Same steps as case 5 with StateAction code 10 and label lambdaJ.
            case 6: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1133339230, changed, -1, "com.gartavo.ealive.feature.talent.TalentCreateScreen.<anonymous>.<anonymous> (TalentCreateScreen.kt:260)");
                    }
                    composer.startReplaceGroup(-834593978);
                    Object it = composer.rememberedValue();
                    if (it == Composer.Companion.getEmpty()) {
                        it = new StateAction(10, this.state);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((ClickAction) it, null, false, null, null, null, null, null, null, TalentComposables2.lambdaJ, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return NoResult.INSTANCE;
            }
            // Same steps with StateAction code 13 and label lambdaN.
            case 7: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(403429606, changed, -1, "com.gartavo.ealive.feature.talent.TalentCreateScreen.<anonymous> (TalentCreateScreen.kt:357)");
                    }
                    composer.startReplaceGroup(-422522836);
                    Object it = composer.rememberedValue();
                    if (it == Composer.Companion.getEmpty()) {
                        it = new StateAction(13, this.state);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((ClickAction) it, null, false, null, null, null, null, null, null, TalentComposables2.lambdaN, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return NoResult.INSTANCE;
            }
            // Same steps with StateAction code 14 and label lambdaC.
            case 8: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(388064455, changed, -1, "com.gartavo.ealive.feature.talent.TalentCreateScreen.<anonymous> (TalentCreateScreen.kt:178)");
                    }
                    composer.startReplaceGroup(-422764704);
                    Object it = composer.rememberedValue();
                    if (it == Composer.Companion.getEmpty()) {
                        it = new StateAction(14, this.state);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((ClickAction) it, null, false, null, null, null, null, null, null, TalentComposables2.lambdaC, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return NoResult.INSTANCE;
            }
            // Reached for every variant outside 0 to 8, so a new variant must get its own case
            // above or it will render this VariantItem button.
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1848221466, changed, -1, "com.gartavo.ealive.feature.talent.components.VariantItem.<anonymous> (VariantItem.kt:118)");
                    }
                    composer.startReplaceGroup(948311955);
                    Object it = composer.rememberedValue();
                    if (it == Composer.Companion.getEmpty()) {
                        // Built with StateAction code 22 and the shared state, then kept in the
                        // slot for later passes.
                        it = new StateAction(22, this.state);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    // Label from VariantItemComposables; the handler passed here is the instance
                    // stored in the slot, not a freshly built one.
                    ButtonKt.TextButton((ClickAction) it, null, false, null, null, null, null, null, null, VariantItemComposables.buttonLabel, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Returns NoResult like every other branch, so callers see the same result
                // whatever variant was chosen.
                return NoResult.INSTANCE;
            }
        }
    }
}
