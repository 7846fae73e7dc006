/*
 * Composable body for a text button in the talent index screen that triggers a delete. It
 * remembers a click action built from the detail view model and two mutable states, and rebuilds
 * that action only when the view model instance changes. The button takes the theme's error
 * colour, and it is enabled only while the observed UI state is not deleting. When Compose reports
 * unchanged inputs and allows skipping, the whole body is skipped.
 */
package talent.ui;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.clone.ui.StateActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeleteTalentButton implements Function2 {
    public final TalentDetailViewModel viewModel;
    public final MutableState primaryState;
    public final MutableState secondaryState;

    public final State uiState;

    public DeleteTalentButton(TalentDetailViewModel viewModel, MutableState primaryState, MutableState secondaryState, State uiState) {
        this.viewModel = viewModel;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        TalentDetailViewModel talentDetailViewModel = this.viewModel;
        State state = this.uiState;
        MutableState primaryState = this.primaryState;
        MutableState secondaryState = this.secondaryState;
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        // The low two bits equal to 2 mean that no input changed. Only then, and only if the
        // composer allows it, is the group skipped.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(593168116, intValue, -1, "com.gartavo.ealive.feature.talent.TalentIndexScreen.<anonymous>.<anonymous> (TalentIndexScreen.kt:155)");
            }
            // The replace group keeps the remembered slot at a fixed position, so rememberedValue
            // reads back the action stored on the previous pass.
            composer.startReplaceGroup(1024685206);
            boolean changedInstance = composer.changedInstance(talentDetailViewModel);
            Object rememberedValue = composer.rememberedValue();
            // The action is rebuilt on first composition, when the slot is empty, or when a
            // different view model instance arrives. Otherwise the same object is reused and the
            // button sees a stable onClick.
            if (changedInstance || rememberedValue == Composer.Companion_2.getEmpty()) {
                rememberedValue = new StateActions(talentDetailViewModel, primaryState, secondaryState, 11);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            // Error-coloured text button, disabled while a delete is running
            ButtonKt.TextButton((Function0) rememberedValue, null, !((TalentUiState) state.getValue()).isDeleting, null, ButtonDefaults.INSTANCE.textButtonColors_ro_MJ88(0L, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getError_0d7_KjU(), 0L, 0L, composer, ButtonDefaults.$stable << 12, 13), null, null, null, null, PreviewComposables.lambda3, composer, 805306368, 490);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
