/*
 * When run, stores the captured VoiceCharacter into a MutableState. Kinds 0 and 1 store it without
 * any check. Any other kind stores it only when the character has a demo URL.
 */
package app.clone.ui;

import androidx.compose.runtime.MutableState;

import app.voice.VoiceCharacter;

public final class ValueAssigner implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final VoiceCharacter value;
    public final MutableState stateHolder;
    public final int kind;

    public ValueAssigner(VoiceCharacter value, MutableState stateHolder, int kind) {
        super();
        this.kind = kind;
        this.value = value;
        this.stateHolder = stateHolder;
    }

    public final kotlin.Unit invoke() {
        switch (kind) {
            default: {
                VoiceCharacter character = this.value;
                String demoUrl = character.getDemoUrl();
                // A null or zero-length demo URL leaves stateHolder at its previous value. So in
                // this branch the state is never set to a character that lacks one.
                boolean empty = demoUrl == null || demoUrl.length() == 0;
                if (!empty) {
                    stateHolder.setValue(character);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                stateHolder.setValue(this.value);
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                stateHolder.setValue(this.value);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
