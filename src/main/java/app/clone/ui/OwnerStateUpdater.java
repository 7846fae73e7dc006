/*
 * Updates the state held by a NewVoiceCloneViewModel in a retry loop. It reads the current value,
 * builds a CloneUiState copy from it, and repeats until state.i accepts the pair of old and new
 * values. Both branches run identical code, so kind does not affect the outcome.
 */
package app.clone.ui;

import p4.e0_2;

public final class OwnerStateUpdater implements b4.a_2 {
    public final NewVoiceCloneViewModel owner;
    public final int kind;

    public OwnerStateUpdater(NewVoiceCloneViewModel owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    public final Object invoke() {
        switch (kind) {
            case 0: {
                e0_2 state = owner.state;
                while (true) {
                    Object current = state.getValue();
                    if (state.i(current, CloneUiState.copy((CloneUiState) current, false, null, null, 13))) {
                        break;
                    }
                    // Each retry reads owner.state again and builds the copy from the value just
                    // read, never from an earlier one.
                    state = owner.state;
                }
                break;
            }
            default: {
                e0_2 state = owner.state;
                while (true) {
                    Object current = state.getValue();
                    if (state.i(current, CloneUiState.copy((CloneUiState) current, false, null, null, 13))) {
                        break;
                    }
                    state = owner.state;
                }
                break;
            }
        }

        return O3.F_2.a;
    }
}
