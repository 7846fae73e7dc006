/*
 * Replays one of two composables that both take a VoiceCharacter and a b4.a_2. Kind 0 calls
 * VoiceClonesScreenKt.auditionSheet, and any other kind calls
 * ElVoiceCharacterRowKt.ElVoicePreviewSheet, each with the Composer given to invoke.
 */
package app.clone.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.voice.VoiceCharacter;

import app.designsystem.component.ElVoiceCharacterRowKt;

public final class ContentWrapper implements b4.e_2 {
    public final VoiceCharacter state;
    public final b4.a_2 content;
    public final int changed;
    public final int kind;

    public ContentWrapper(VoiceCharacter state, b4.a_2 content, int changed, int kind) {
        super();
        this.kind = kind;
        this.state = state;
        this.content = content;
        this.changed = changed;
    }

    public final Object invoke( Object p1,  Object p2) {
        switch (kind) {
            default: {
                Composer param = (Composer) p1;
                ((Integer) p2).intValue();
                // Both branches ignore the Integer argument. Each sets bit 0 of changed before
                // updateChangedFlags, so changed 0 becomes updateChangedFlags(1).
                int bits = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ElVoiceCharacterRowKt.ElVoicePreviewSheet(state, content, param, bits);
                return O3.F_2.a;
            }
            case 0: {
                Composer param = (Composer) p1;
                ((Integer) p2).intValue();
                int bits = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                VoiceClonesScreenKt.auditionSheet(state, content, param, bits);
                return O3.F_2.a;
            }
        }
    }
}
