/*
 * Replays one of two composables that take a flag and two b4.a_2 arguments: kind 0 calls
 * RecordingControlKt.recordIdle, and any other kind calls AppUpdateDialogKt.ActionButtons. Both
 * branches pass the captured arguments in the same order and return O3.F_2.a.
 */
package app.audio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.update.AppUpdateDialogKt;

public final class RecomposeUpdater implements b4.e_2 {
    public final int kind;
    public final boolean flag;
    public final b4.a_2 content;
    public final b4.a_2 otherContent;
    public final int changedBits;

    public RecomposeUpdater(boolean flag, b4.a_2 content, b4.a_2 otherContent, int changedBits, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.content = content;
        this.otherContent = otherContent;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        switch (kind) {
            case 0: {
                boolean flag = this.flag;
                b4.a_2 content = this.content;
                b4.a_2 otherContent = this.otherContent;
                // The caller's changed value is read but discarded. Only the captured changedBits
                // reach the composable, with bit 0 set and run through updateChangedFlags, so a
                // captured 0 goes in as 1 before normalising.
                int update = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                RecordingControlKt.recordIdle(flag, content, otherContent, composer, update);
                return O3.F_2.a;
            }
            default: {
                boolean flag = this.flag;
                b4.a_2 content = this.content;
                b4.a_2 otherContent = this.otherContent;
                int update = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                AppUpdateDialogKt.ActionButtons(flag, content, otherContent, composer, update);
                return O3.F_2.a;
            }
        }
    }
}
