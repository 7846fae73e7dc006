/*
 * Composable bodies for two text buttons on the talent detail screen, chosen by variant. Variant 0
 * and every other value follow the same steps: they skip when inputs are unchanged, remember a
 * TalentDetailAction for the view model, and draw a TextButton with fixed content. Only the group
 * key, the action's number and the content lambda differ between the branches.
 */
package talent.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TalentDetailButton implements Function2 {
    public final int variant;
    public final TalentViewModel2 viewModel;

    public TalentDetailButton(TalentViewModel2 viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Variant 0 uses action 8 with ComposableSingletons.lambda1, and any other variant uses
        // action 9 with ComposableSingletons.lambda3.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) changedObject).intValue();
                // The low two bits equal to 2 mean that no input changed. The body is skipped only
                // if the composer also allows skipping.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1205123871, intValue, -1, "com.gartavo.ealive.feature.talent.TalentDetailScreen.<anonymous> (TalentDetailScreen.kt:181)");
                    }
                    // Each branch has its own group key, so the remembered actions of the two
                    // buttons never share a slot.
                    composer.startReplaceGroup(-2034615543);
                    TalentViewModel2 talentViewModel2 = this.viewModel;
                    boolean changedInstance = composer.changedInstance(talentViewModel2);
                    Object rememberedValue = composer.rememberedValue();
                    // The action is created on first composition or when the view model instance
                    // changes. Otherwise the same object is reused, which keeps onClick stable.
                    if (changedInstance || rememberedValue == Composer.Companion_2.getEmpty()) {
                        rememberedValue = new TalentDetailAction(talentViewModel2, 8);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    // The last argument marks every parameter from the modifier through the
                    // interaction source as defaulted, so the literal false and the nulls are not
                    // used and the button keeps its default enabled state.
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, ComposableSingletons.lambda1, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObject;
                int intValue2 = ((Number) changedObject).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-902650154, intValue2, -1, "com.gartavo.ealive.feature.talent.TalentDetailScreen.<anonymous> (TalentDetailScreen.kt:190)");
                    }
                    // Same flow as variant 0, with a different group key so its slots are
                    // separate.
                    composer2.startReplaceGroup(-2034604247);
                    TalentViewModel2 talentViewModel22 = this.viewModel;
                    boolean changedInstance2 = composer2.changedInstance(talentViewModel22);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion_2.getEmpty()) {
                        rememberedValue2 = new TalentDetailAction(talentViewModel22, 9);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    composer2.endReplaceGroup();
                    // Uses the same default mask as variant 0, so here too only the action and the
                    // content are taken from the arguments.
                    ButtonKt.TextButton((Function0) rememberedValue2, null, false, null, null, null, null, null, null, ComposableSingletons.lambda3, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
