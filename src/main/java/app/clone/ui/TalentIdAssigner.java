/*
 * Copies an id into one MutableState and then sets a second MutableState to true. Kind 0 reads the
 * id from source as a VoiceCharacter, and any other kind reads it as a Talent. So source must
 * match the kind chosen at construction, or the cast throws ClassCastException.
 */
package app.clone.ui;

import androidx.compose.runtime.MutableState;

import app.voice.VoiceCharacter;
import com.gartavo.ealive.core.model.Talent;

public final class TalentIdAssigner implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final MutableState idState;
    public final MutableState visibleState;
    public final Object source;
    public final int kind;

    public TalentIdAssigner(Object source, MutableState idState, MutableState visibleState, int kind) {
        super();
        this.kind = kind;
        this.idState = idState;
        this.visibleState = visibleState;
        this.source = source;
    }

    public final kotlin.Unit invoke() {
        switch (kind) {
            default: {
                Talent talent = (Talent) this.source;
                Integer id = talent.getId();
                // Both branches store the id before they set the visibility flag, and both return
                // Unit.INSTANCE.
                idState.setValue(id);
                Boolean visible = Boolean.TRUE;
                visibleState.setValue(visible);
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                VoiceCharacter vc = (VoiceCharacter) this.source;
                Integer id = vc.getId();
                idState.setValue(id);
                visibleState.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
