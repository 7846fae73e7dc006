/*
 * Draws the confirm button of a remove dialog: each invoke builds or reuses a click action held in
 * the composer's remembered slot and hands it to a Material3 TextButton with error colours and a
 * label from ComposableSingletons. Cases 0 to 2 remember a RemoveItemAction whose mode equals the
 * button index, so the button and the removed field stay aligned. Any other index remembers a
 * StateActions built from the view model and the two states. The remembered action survives
 * recompositions and is rebuilt only when its keyed inputs change or the slot is still empty.
 */
package app.talent.dialogs;

import app.clone.ui.VoiceCloneViewModel2;
import app.clone.ui.StateActions;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModel;

import talent.ui.TalentViewModel2;

import talent.ui.TalentDialogEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Error-coloured confirm buttons: the remove dialogs of the talent details (cases 0 to 2) and the voice clones screen.
public final class ComposableButtonContent implements Function2 {
    /**
     * Selects both the label and the kind of action built: 0 guide, 1 local audio, 2 reference,
     * and any other value the voice clone branch.
     */
    public final int index;

    /**
     * Typed as Object because their meaning depends on index; the casts run inside invoke on each
     * non-skipped composition, not in the constructor.
     */
    public final Object first;
    public final Object second;
    /**
     * Also serves as the instance key for the remembered action in every branch.
     */
    public final ViewModel owner;

    /**
     * Cases 0 to 2 need a TalentViewModel2 owner, a TalentDialogEvent item and a Function0 callback.
     * Any other index needs a VoiceCloneViewModel2 and two MutableState values. Wrong types fail
     * at the casts.
     */
    public ComposableButtonContent(ViewModel owner, Object first, Object second, int index) {
        this.index = index;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    /**
     * Called by Compose with the composer and the changed flags; it reads nothing beyond the four
     * fields.
     */
    @Override
    public final Object invoke(Object composer, Object intFlags) {
        switch (index) {
            case 0:
                Composer composer2 = (Composer) composer;
                int changed = ((Number) intFlags).intValue();
                // Skipped when the low two flag bits equal 2 and the composer may skip, e.g. flags
                // 6 gives 6 & 3 = 2; flags 0 gives 0 and always redraws.
                if ((changed & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(93530519, changed, -1, "com.gartavo.ealive.feature.talent.dialogs.TalentDetailDialogs.<anonymous> (TalentDetailDialogs.kt:119)");
                    }
                    TalentViewModel2 talentViewModel2 = (TalentViewModel2) this.owner;
                    // The replace group with a fixed key scopes the remembered slot so each branch
                    // keeps its own cached action; it is closed right after the action is read,
                    // before TextButton draws.
                    composer2.startReplaceGroup(-142968592);
                    // Plain | rather than || makes all three changed checks run, so the composer
                    // records the current view model, event and callback every time, even when an
                    // earlier check already returned true.
                    boolean changedInstance = composer2.changedInstance(talentViewModel2) | composer2.changed((TalentDialogEvent) this.first) | composer2.changed((Function0) this.second);
                    Object remembered = composer2.rememberedValue();
                    // Rebuilds when any keyed input differs from the last composition or when
                    // nothing is stored yet, e.g. on the first draw the slot reads as Empty and a
                    // new action is created.
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        // Mode 0 matches case 0, so RemoveItemAction casts the event to
                        // GuideDelete.
                        remembered = new RemoveItemAction(0, (TalentDialogEvent) this.first, (Function0) this.second, talentViewModel2);
                        composer2.updateRememberedValue(remembered);
                    }
                    Function0 clickAction = (Function0) remembered;
                    composer2.endReplaceGroup();
                    // Colours are fetched on every non-skipped draw, outside the remembered slot.
                    ButtonKt.TextButton(clickAction, null, false, null, DialogButtonColorsKt.errorTextButtonColors(composer2, 0), null, null, null, null, (Function3) ComposableSingletons.removeGuideConfirmLabel, composer2, 805306368, 494);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                int changed2 = ((Number) intFlags).intValue();
                if ((changed2 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(342808920, changed2, -1, "com.gartavo.ealive.feature.talent.dialogs.TalentDetailDialogs.<anonymous> (TalentDetailDialogs.kt:134)");
                    }
                    TalentViewModel2 talentViewModel22 = (TalentViewModel2) this.owner;
                    composer3.startReplaceGroup(-142946314);
                    boolean changedInstance2 = composer3.changedInstance(talentViewModel22) | composer3.changed((TalentDialogEvent) this.first) | composer3.changed((Function0) this.second);
                    Object remembered2 = composer3.rememberedValue();
                    if (changedInstance2 || remembered2 == Composer.Companion.getEmpty()) {
                        // Mode 1 makes RemoveItemAction read a LocalAudioDelete index.
                        remembered2 = new RemoveItemAction(1, (TalentDialogEvent) this.first, (Function0) this.second, talentViewModel22);
                        composer3.updateRememberedValue(remembered2);
                    }
                    Function0 clickAction2 = (Function0) remembered2;
                    composer3.endReplaceGroup();
                    ButtonKt.TextButton(clickAction2, null, false, null, DialogButtonColorsKt.errorTextButtonColors(composer3, 0), null, null, null, null, (Function3) ComposableSingletons.removeLocalAudioConfirmLabel, composer3, 805306368, 494);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer4 = (Composer) composer;
                int changed3 = ((Number) intFlags).intValue();
                if ((changed3 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-405026283, changed3, -1, "com.gartavo.ealive.feature.talent.dialogs.TalentDetailDialogs.<anonymous> (TalentDetailDialogs.kt:90)");
                    }
                    TalentViewModel2 talentViewModel23 = (TalentViewModel2) this.owner;
                    composer4.startReplaceGroup(-143010660);
                    boolean changedInstance3 = composer4.changedInstance(talentViewModel23) | composer4.changed((TalentDialogEvent) this.first) | composer4.changed((Function0) this.second);
                    Object remembered3 = composer4.rememberedValue();
                    if (changedInstance3 || remembered3 == Composer.Companion.getEmpty()) {
                        // Mode 2 reaches RemoveItemAction's default branch, which reads a
                        // RefDelete and removes from referenceMaterial.
                        remembered3 = new RemoveItemAction(2, (TalentDialogEvent) this.first, (Function0) this.second, talentViewModel23);
                        composer4.updateRememberedValue(remembered3);
                    }
                    Function0 clickAction3 = (Function0) remembered3;
                    composer4.endReplaceGroup();
                    ButtonKt.TextButton(clickAction3, null, false, null, DialogButtonColorsKt.errorTextButtonColors(composer4, 0), null, null, null, null, (Function3) ComposableSingletons.removeReferenceConfirmLabel, composer4, 805306368, 494);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) composer;
                int changed4 = ((Number) intFlags).intValue();
                if ((changed4 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2058664389, changed4, -1, "com.gartavo.ealive.feature.clone.VoiceClonesScreen.<anonymous> (VoiceClonesScreen.kt:99)");
                    }
                    VoiceCloneViewModel2 voiceCloneViewModel2 = (VoiceCloneViewModel2) this.owner;
                    composer5.startReplaceGroup(1123004012);
                    // Only the view model instance is checked here, so a later pair of
                    // MutableState objects with the same view model reuses the StateActions built
                    // from the first pair.
                    boolean changedInstance4 = composer5.changedInstance(voiceCloneViewModel2);
                    Object remembered4 = composer5.rememberedValue();
                    if (changedInstance4 || remembered4 == Composer.Companion.getEmpty()) {
                        MutableState firstState = (MutableState) this.first;
                        MutableState secondState = (MutableState) this.second;
                        // The states are cast only when a new action is built; the trailing 1 is
                        // passed to StateActions as is.
                        remembered4 = new StateActions(voiceCloneViewModel2, firstState, secondState, 1);
                        composer5.updateRememberedValue(remembered4);
                    }
                    Function0 clickAction4 = (Function0) remembered4;
                    composer5.endReplaceGroup();
                    // VoiceClonesScreen draws its own delete confirm, so this case keeps a plain
                    // 删除 label from this package.
                    ButtonKt.TextButton(clickAction4, null, false, null, DialogButtonColorsKt.errorTextButtonColors(composer5, 0), null, null, null, null, (Function3) ComposableSingletons.removeReferenceConfirmLabel, composer5, 805306368, 494);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
