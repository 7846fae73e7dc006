/*
 * Packs the arguments of one of four composable calls into shared generic fields and replays that
 * call when invoked with a Composer. Each constructor fixes kind and decides which argument lands
 * in primary, secondary, tertiary and the two int fields. invoke must therefore cast each field
 * back with the same mapping the matching constructor used. Kinds 0, 2 and 3 return O3.F_2.a after
 * the call, while kind 1 returns whatever BasicTooltipKt.b returns.
 */
package app.audio;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.designsystem.component.AuthTextField;
import app.designsystem.component.VerificationCodeInput;

public final class ComposableDispatcher implements b4.e_2 {
    public final int kind;
    public final Object primary;
    public final Object tertiary;
    public final Object secondary;
    public final boolean flag;
    public final int changedBits;
    public final int extraChangedBits;

    /**
     * Kind 2: the value-change callback goes to tertiary and the text goes to secondary, which is
     * the reverse of what the other String-taking constructors do.
     */
    public ComposableDispatcher(String label, b4.c_2 valueChange, String text, boolean isError, int primaryChanged, int secondaryChanged) {
        this.kind = 2;

        this.primary = label;
        this.tertiary = valueChange;
        this.secondary = text;
        this.flag = isError;
        this.changedBits = primaryChanged;
        this.extraChangedBits = secondaryChanged;
    }

    /**
     * Kind 3: changedBits holds the code length rather than change bits, and the real change mask
     * goes into extraChangedBits; invoke undoes this swap.
     */
    public ComposableDispatcher(String code, b4.c_2 codeChange, boolean enabled, int length, b4.a_2 action, int changed) {
        this.kind = 3;

        this.primary = code;
        this.secondary = codeChange;
        this.flag = enabled;
        this.changedBits = length;
        this.tertiary = action;
        this.extraChangedBits = changed;
    }

    public ComposableDispatcher(String label, String text, Modifier.Companion modifier, boolean enabled, int primaryChanged, int secondaryChanged) {
        this.kind = 0;

        this.primary = label;
        this.secondary = text;
        this.tertiary = modifier;
        this.flag = enabled;
        this.changedBits = primaryChanged;
        this.extraChangedBits = secondaryChanged;
    }

    /**
     * Kind 1 is the only constructor whose int arguments are handed on unchanged, since invoke
     * passes them straight to BasicTooltipKt.b.
     */
    public ComposableDispatcher(boolean visible, BasicTooltipState tooltipState, Modifier modifier, b4.e_2 content, int changedBits, int extraChangedBits) {
        this.kind = 1;

        this.flag = visible;
        this.primary = tooltipState;
        this.secondary = modifier;
        this.tertiary = content;
        this.changedBits = changedBits;
        this.extraChangedBits = extraChangedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The default branch is reached for kind 0, the only value outside 1 to 3 that a
        // constructor sets.
        switch (this.kind) {
            default: {
                // Bit 0 is set before updateChangedFlags, while extraChangedBits goes through
                // untouched as the defaults mask of AudioComparePlayer.
                int $changed = changedBits | 1;
                $changed = RecomposeScopeImplKt.updateChangedFlags($changed);
                int $default = this.extraChangedBits;
                Composer composer = (Composer) composerObj;

                AuditionComponents.AudioComparePlayer(
                        (String) primary,
                        (String) secondary,
                        (Modifier.Companion) tertiary,
                        flag,
                        composer,
                        $changed,
                        $default);

                return O3.F_2.a;
            }
            case 1: {
                int changedBits = this.changedBits;
                int extraChangedBits = this.extraChangedBits;
                Composer composer = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();

                // Unlike the other branches, this one alters neither int field and forwards the
                // incoming changed value as the last argument.
                return BasicTooltipKt.b(flag,
                        (BasicTooltipState) primary,
                        (Modifier) secondary,
                        (b4.e_2) tertiary,
                        changedBits,
                        extraChangedBits,
                        composer,
                        changed);
            }

            case 2: {
                int $changed = changedBits | 1;
                $changed = RecomposeScopeImplKt.updateChangedFlags($changed);
                int $default = this.extraChangedBits;
                Composer composer1 = (Composer) composerObj;

                AuthTextField.authTextField((String) primary,
                        (b4.c_2) tertiary,
                        (String) secondary,
                        flag,
                        composer1,
                        $changed,
                        $default);
                return O3.F_2.a;
            }


            case 3: {
                // Here the change mask is extraChangedBits, not changedBits, and changedBits is
                // forwarded unmodified as the length argument.
                int $changed = extraChangedBits | 1;
                $changed = RecomposeScopeImplKt.updateChangedFlags($changed);
                int changedBits = this.changedBits;
                Composer composer1 = (Composer) composerObj;

                VerificationCodeInput.verificationCodeField((String) primary,
                        (b4.c_2) secondary,
                        flag,
                        changedBits,
                        (b4.a_2) tertiary,
                        composer1,
                        $changed);
                return O3.F_2.a;
            }
        }
    }
}
