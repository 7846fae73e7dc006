/*
 * Captures every argument of TalentCreateComponents.StepOneContent so Compose can run that form
 * step again on recomposition. invoke takes the Composer as its first argument and recomputes both
 * changed masks. It then passes the captured values through in constructor order, followed by the
 * Composer and the two masks.
 */
package talent.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.functions.ClickAction;
import app.ui.functions.ComposeFunction1;
import app.ui.functions.ComposeFunction2;

import java.util.List;

public final class ComposableFormInvoker implements ComposeFunction2 {
    public final String title;
    public final ComposeFunction1 onTextChange;
    public final List items;
    public final ComposeFunction1 fn;
    public final int position;
    public final ComposeFunction1 runnable;
    public final List extras;
    public final ClickAction onAdd;
    public final ClickAction onClear;
    public final ClickAction onSave;
    public final ClickAction onClose;
    /**
     * changed and changed1 are the two Compose changed masks that StepOneContent expects, because
     * its parameter states are split across two ints.
     */
    public final int changed;
    public final int changed1;

    public ComposableFormInvoker(String title, ComposeFunction1 onTextChange, List items, ComposeFunction1 fn, int position,
            ComposeFunction1 runnable, List extras, ClickAction onAdd, ClickAction onClear, ClickAction onSave,
            ClickAction onClose, int changed, int changed1) {
        this.title = title;
        this.onTextChange = onTextChange;
        this.items = items;
        this.fn = fn;
        this.position = position;
        this.runnable = runnable;
        this.extras = extras;
        this.onAdd = onAdd;
        this.onClear = onClear;
        this.onSave = onSave;
        this.onClose = onClose;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object intent, java.lang.Object extras) {
        // Only the first mask gets the force bit added; the second goes through updateChangedFlags
        // unchanged.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags((int)changed | 1);
        int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags((int)changed1);
        // The list passed on is the captured extras field, not the second invoke argument that
        // shares its name.
        TalentCreateComponents.StepOneContent(title, onTextChange, items, fn, position, runnable, this.extras, onAdd, onClear, onSave, onClose, (Composer)intent, updatedChanged, updatedChanged2);
        return O3.F_2.a;
    }
}
