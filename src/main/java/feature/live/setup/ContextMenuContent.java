/*
 * Restart lambda covering three composables, picked by the constructor used: kind 0 re-runs
 * slotRow, kind 1 re-runs ContextMenuUi_androidKt.a, and kind 2 re-runs ElActionButton. The fields
 * are shared slots whose names fit only kind 1; for instance colorsArg holds a SlotStatus for kind
 * 0 and an ImageVector for kind 2. Kinds 0 and 2 return Unit after forcing recomposition with the
 * stored flags, and kind 1 passes the incoming int through and returns the callee's result.
 */
package feature.live.setup;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.designsystem.component.ActionButtonKt;
import app.designsystem.component.ButtonStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ContextMenuContent implements Function2 {
    public final int kind;
    public final Object content;
    public final Object colorsArg;
    public final int firstInt;
    public final boolean enabled;
    public final Function0 onDismiss;
    public final Object providerArg;
    public final Object extraArg;
    public final int secondInt;

    /**
     * Kind 0: firstInt is a plain int argument to slotRow and secondInt is its changed value;
     * providerArg holds a Function1 and extraArg a Function0.
     */
    public ContextMenuContent(final SelectedSlotUiState content, final SlotStatus colorsArg, final int firstInt, final boolean enabled, final Function0 onDismiss, final Function1 providerArg, final Function0 extraArg, final int secondInt) {
        kind = 0;
        this.content = content;
        this.colorsArg = colorsArg;
        this.firstInt = firstInt;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.providerArg = providerArg;
        this.extraArg = extraArg;
        this.secondInt = secondInt;
    }

    /**
     * Kind 2: firstInt is the changed value that gets bit 0 set, and secondInt is passed after it
     * unchanged, the reverse of kind 0.
     */
    public ContextMenuContent(final String content, final ImageVector colorsArg, final Function0 onDismiss, final Modifier.Companion extraArg, final ButtonStyle providerArg, final boolean enabled, final int firstInt, final int secondInt) {
        kind = 2;
        this.content = content;
        this.colorsArg = colorsArg;
        this.onDismiss = onDismiss;
        this.extraArg = extraArg;
        this.providerArg = providerArg;
        this.enabled = enabled;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Kind 1: both ints are forwarded unchanged, followed by the Composer and the incoming int.
     */
    public ContextMenuContent(final String content, final boolean enabled, final ContextMenuColors colorsArg, final Modifier extraArg, final Function3 providerArg, final Function0 onDismiss, final int firstInt, final int secondInt) {
        kind = 1;
        this.content = content;
        this.enabled = enabled;
        this.colorsArg = colorsArg;
        this.extraArg = extraArg;
        this.providerArg = providerArg;
        this.onDismiss = onDismiss;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        switch (kind) {
            case 0: {
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                // The cast of colorsArg to SlotStatus holds because only the kind 0 constructor
                // leads to this case.
                LiveSetupScreenKt.slotRow((SelectedSlotUiState)this.content, (SlotStatus)this.colorsArg, this.firstInt, this.enabled, this.onDismiss, (Function1)this.providerArg, (Function0)this.extraArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 0x1));
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer2 = (Composer)o;
                final int intValue = (Integer)o2;
                return ContextMenuUi_androidKt.a((String)this.content, this.enabled, (ContextMenuColors)this.colorsArg, (Modifier)this.extraArg, (Function3)this.providerArg, this.onDismiss, this.firstInt, this.secondInt, composer2, intValue);
            }
            // Reached for kind 2, the only other value a constructor sets.
            default: {
                final Composer composer3 = (Composer)o;
                ((Integer)o2).intValue();
                ActionButtonKt.ElActionButton((String)this.content, (ImageVector)this.colorsArg, this.onDismiss, (Modifier.Companion)this.extraArg, (ButtonStyle)this.providerArg, this.enabled, composer3, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 0x1), this.secondInt);
                return Unit.INSTANCE;
            }
        }
    }
}
