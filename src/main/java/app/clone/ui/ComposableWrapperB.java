/*
 * Defers a call to one of two composables that take the same arguments. Kind 0 replays
 * NewVoiceCloneScreenKt.GhostButton, and any other kind replays HomeScreenKt.AiLiveCard, each with
 * the stored content and modifier and the Composer given to invoke.
 */
package app.clone.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ui.home.HomeScreenKt;

public final class ComposableWrapperB implements b4.e_2 {
    public final b4.a_2 content;
    public final Modifier modifier;
    public final int flags;
    public final int kind;

    public ComposableWrapperB(b4.a_2 content, Modifier modifier, int flags, int kind) {
        super();
        this.kind = kind;
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
    }

    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            default: {
                Composer param = (Composer) p1;
                ((Integer) p2).intValue();
                // The Integer from invoke is unboxed but not used. Instead the stored flags, with
                // bit 0 forced on, go through updateChangedFlags; for example flags 2 is passed as
                // updateChangedFlags(3). The kind 0 branch does the same.
                int bits = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                HomeScreenKt.AiLiveCard(content, modifier, param, bits);
                return O3.F_2.a;
            }
            case 0: {
                Composer param = (Composer) p1;
                ((Integer) p2).intValue();
                int bits = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                NewVoiceCloneScreenKt.GhostButton(content, modifier, param, bits);
                return O3.F_2.a;
            }
        }
    }
}
