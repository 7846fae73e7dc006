package app.clone.ui;

import androidx.compose.runtime.MutableState;

import app.voice.VoiceCharacter;

public final class ValueAssigner implements b4.a_2 {
    public final VoiceCharacter value;
    public final MutableState stateHolder;
    public final int kind;

    public ValueAssigner(VoiceCharacter value, MutableState stateHolder, int kind) {
        super();
        this.kind = kind;
        this.value = value;
        this.stateHolder = stateHolder;
    }

    /**
     * Kinds 0 and 1 always store value. Any other kind stores it only when demoUrl is non-empty,
     * and otherwise leaves the state untouched.
     */
    public final Object invoke() {
        switch (kind) {
            default: {
                VoiceCharacter character = this.value;
                String demoUrl = character.demoUrl;
                // Both null and "" count as empty. A string of spaces does not.
                boolean empty = demoUrl == null || demoUrl.length() == 0;
                if (!empty) {
                    stateHolder.setValue(character);
                }
                return O3.F_2.a;
            }
            case 1: {
                stateHolder.setValue(this.value);
                return O3.F_2.a;
            }
            case 0: {
                stateHolder.setValue(this.value);
                return O3.F_2.a;
            }
        }
    }
}
