/*
 * Turns a confirmed remove dialog into a view model update: the mode chooses the field name and
 * the event type whose index is read.
 */
package app.talent.dialogs;

import talent.ui.TalentDialogEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import talent.ui.GuideDelete;
import talent.ui.LocalAudioDelete;
import talent.ui.RefDelete;
import talent.ui.TalentViewModel2;

// Removes the item at the dialog's index from the matching talent field, then runs onDone.
public final class RemoveItemAction implements Function0 {
    public final int mode;
    public final TalentDialogEvent item;
    public final Function0 onDone;
    public final TalentViewModel2 viewModel;

    public RemoveItemAction(int mode, TalentDialogEvent item, Function0 onDone, TalentViewModel2 viewModel) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.item = item;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        // Mode 0 expects a GuideDelete, mode 1 a LocalAudioDelete and any other mode a RefDelete;
        // a different event type throws ClassCastException before anything is removed.
        switch (this.mode) {
            case 0:
                int intValue = ((GuideDelete) this.item).index;
                this.viewModel.updateField("guide", "remove", intValue, "");
                // onDone runs only after updateField returns and is skipped if updateField throws.
                this.onDone.invoke();
                return Unit.INSTANCE;
            case 1:
                int intValue2 = ((LocalAudioDelete) this.item).index;
                this.viewModel.updateField("local_audio", "remove", intValue2, "");
                this.onDone.invoke();
                return Unit.INSTANCE;
            default:
                int intValue3 = ((RefDelete) this.item).index;
                // Mode 2 and every other value remove from referenceMaterial.
                this.viewModel.updateField("referenceMaterial", "remove", intValue3, "");
                this.onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
