/*
 * Lets Compose call one of four text composables again on recomposition, with kind choosing which
 * one. Kind 0 calls TalentCreateComponents.LabelText, 1 calls PasswordStrengthBar, 2 calls
 * RecordLabel and any other value calls NavigationTitle. Each call gets the captured text, the
 * Composer passed as the first invoke argument and the same recomputed flags.
 */
package talent.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.functions.ComposeFunction2;
import feature.user.ChangePwdScreenKt;
import feature.user.ScoreRecordsScreenKt;
import app.navigation2.AppNavigationKt;

public final class ComposableDispatcher implements ComposeFunction2 {
    public final int kind;
    public final String text;
    public final int changed;

    public ComposableDispatcher(String text, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object composer, java.lang.Object changedFlags) {
        // Bit 0 of a Compose changed mask is the force bit, so setting it makes the restarted call
        // run its body instead of skipping. The second invoke argument is not read; the mask comes
        // from the value captured at construction.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags((int)changed | 1);
        switch (kind) {
            case 0:
                TalentCreateComponents.LabelText(text, (Composer)composer, updatedFlags);
                return O3.F_2.a;
            case 1:
                ChangePwdScreenKt.PasswordStrengthBar(text, (Composer)composer, updatedFlags);
                return O3.F_2.a;
            case 2:
                ScoreRecordsScreenKt.RecordLabel(text, (Composer)composer, updatedFlags);
                return O3.F_2.a;
            default:
                AppNavigationKt.NavigationTitle(text, (Composer)composer, updatedFlags);
                return O3.F_2.a;
        }
    }
}
