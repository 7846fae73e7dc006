/*
 * A no-argument action that writes a captured VoiceCharacter into a MutableState, in a way fixed
 * by the constructor used. The (state, item) constructor sets kind 0, which stores the character's
 * id. The (item, state) constructor sets kind 1, which stores the character itself.
 */
package talent.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.voice.VoiceCharacter;

public final class StateSetterAction implements Function0<Unit> {
    public final int kind;
    public final MutableState state;
    public final VoiceCharacter item;

    public StateSetterAction(MutableState state, VoiceCharacter item) {
        kind = 0;
        this.state = state;
        this.item = item;
    }

    public StateSetterAction(VoiceCharacter item, MutableState state) {
        kind = 1;
        this.item = item;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                state.setValue(this.item.getId());
                return Unit.INSTANCE;
            default:
                // A null or empty demo URL leaves the state holding its previous value.
                VoiceCharacter item = this.item;
                // only characters with a demo URL are selected
                if(item.getDemoUrl() != null && !item.getDemoUrl().isEmpty()) {
                    state.setValue(item);
                }
                return Unit.INSTANCE;
        }
    }
}
