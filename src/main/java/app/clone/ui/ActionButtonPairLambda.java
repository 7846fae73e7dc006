/*
 * Draws a TextButton whose click action captures four MutableState holders plus two more objects;
 * which constructor built it sets the branch. Variant 0 pairs a VoiceCloneViewModel with a List
 * and rebuilds its VoiceCloneAction whenever the model instance changes or the list differs.
 * Variant 1 captures six states and builds its VoiceCloneAction only on first composition. Both
 * branches keep the action in the composer's remembered slot inside a replace group, and return
 * Unit whether or not the group was skipped.
 */
package app.clone.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import base.Unit;
import functions.ClickAction;
import functions.ComposeFunction2;
import talent.ui.TalentComposables2;

import java.util.List;

/**
 * Text button content that captures several states; {@link #variant} selects the screen
 * (0: new voice clone, 1: talent creation).
 */
public final class ActionButtonPairLambda implements ComposeFunction2 {
    /**
     * Set only by the constructors, 0 or 1; invoke sends any value other than 0 to the default
     * branch.
     */
    public final int variant;
    /**
     * Holds a VoiceCloneViewModel in variant 0 but a MutableState in variant 1, so its cast in
     * invoke depends on variant; the same holds for secondary, a List or a MutableState.
     */
    public final Object primary;
    public final Object secondary;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;

    /**
     * Overloads differ in parameter types, so the argument types choose the variant; the four
     * states go into the same fields in both.
     */
    public ActionButtonPairLambda(VoiceCloneViewModel primary, List secondary, MutableState firstState,
            MutableState secondState, MutableState thirdState, MutableState fourthState) {
        variant = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    /**
     * Here primary and secondary come last and must be MutableState, because the default branch
     * casts them to it.
     */
    public ActionButtonPairLambda(MutableState firstState, MutableState secondState, MutableState thirdState,
            MutableState fourthState, MutableState primary, MutableState secondary) {
        variant = 1;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerObj;
                    int flags = ((Number) flagsObj).intValue();
                    if ((flags & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(68060626, flags, -1,
                                    "com.gartavo.ealive.feature.clone.NewVoiceCloneScreen.<anonymous> (NewVoiceCloneScreen.kt:156)");
                        }
                        composer.startReplaceGroup(482814657);
                        // The model is compared by reference but the list with changed, which uses
                        // equals. The non-short-circuit | makes sure composer.changed(textList)
                        // still runs when the model has already changed.
                        boolean modelChanged = composer.changedInstance((VoiceCloneViewModel) this.primary);
                        List textList = (List) this.secondary;
                        boolean changed = modelChanged | composer.changed(textList);
                        Object existingLambda = composer.rememberedValue();
                        if (changed || existingLambda == Composer.Companion_2.getEmpty()) {
                            MutableState thirdRef = this.thirdState;
                            MutableState fourthRef = this.fourthState;
                            MutableState firstRef = this.firstState;
                            MutableState secondRef = this.secondState;
                            VoiceCloneViewModel viewModel = (VoiceCloneViewModel) this.primary;
                            // The action gets the model, the list and the four states in this
                            // order. Only a new model instance or a list that differs by equals
                            // rebuilds it.
                            VoiceCloneAction voiceAction = new VoiceCloneAction(viewModel, textList, firstRef, secondRef,
                                    thirdRef, fourthRef);
                            composer.updateRememberedValue(voiceAction);
                            existingLambda = voiceAction;
                        }
                        ClickAction onClickAction = (ClickAction) existingLambda;
                        composer.endReplaceGroup();
                        ButtonKt.TextButton(onClickAction, null, false, null, null, null, null, null, null,
                                NewVoiceCloneComposables.actionButtonContent, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObj;
                    int flags = ((Number) flagsObj).intValue();
                    if ((flags & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1417324768, flags, -1,
                                    "com.gartavo.ealive.feature.talent.TalentCreateScreen.<anonymous>.<anonymous> (TalentCreateScreen.kt:250)");
                        }
                        composer.startReplaceGroup(-834606765);
                        Object existingLambda = composer.rememberedValue();
                        // Only an Empty slot leads to creation. There is no changed check, so
                        // later recompositions at this position keep the first action even if
                        // other state holders are captured.
                        if (existingLambda == Composer.Companion_2.getEmpty()) {
                            MutableState firstRef = this.firstState;
                            MutableState thirdRef = this.thirdState;
                            MutableState fourthRef = this.fourthState;
                            MutableState secondRef = this.secondState;
                            MutableState primaryRef = (MutableState) this.primary;
                            MutableState secondaryRef = (MutableState) this.secondary;
                            // The six states go in constructor order, then 4, which is passed
                            // through to VoiceCloneAction unchanged.
                            VoiceCloneAction voiceAction = new VoiceCloneAction(firstRef, secondRef, thirdRef, fourthRef,
                                    (Object) primaryRef, secondaryRef, 4);
                            composer.updateRememberedValue(voiceAction);
                            existingLambda = voiceAction;
                        }
                        ClickAction onClickAction = (ClickAction) existingLambda;
                        composer.endReplaceGroup();
                        // This branch passes 805306374 instead of the 805306368 used by the other
                        // buttons, along with a different content lambda.
                        ButtonKt.TextButton(onClickAction, null, false, null, null, null, null, null, null,
                                TalentComposables2.dialogButtonContent, composer, 805306374, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
