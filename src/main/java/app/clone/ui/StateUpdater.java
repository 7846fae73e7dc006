/*
 * Updates the state held by a VoiceCloneViewModel2 in a retry loop. It reads the current value,
 * derives a VoiceClonesUiState copy from it, and loops until state.i accepts the pair of old and
 * new values. The two branches are identical, so the kind given at construction makes no
 * difference.
 */
package app.clone.ui;

import p4.e0_2;

public final class StateUpdater implements b4.a_2 {
    public final VoiceCloneViewModel2 holder;
    public final int kind;

    public StateUpdater(VoiceCloneViewModel2 holder, int kind) {
        super();
        this.holder = holder;
        this.kind = kind;
    }

    public final Object invoke() {
        switch (kind) {
            default: {
                e0_2 state = holder.state;
                while (true) {
                    Object current = state.getValue();
                    if (state.i(current, VoiceClonesUiState.copy((VoiceClonesUiState) current, null, false, null, 3))) {
                        break;
                    }
                    // The copy is rebuilt from a freshly read value on every pass, so a retry
                    // never writes a copy of a value it did not just read.
                    state = holder.state;
                }
                break;
            }
            case 0: {
                e0_2 state = holder.state;
                while (true) {
                    Object current = state.getValue();
                    if (state.i(current, VoiceClonesUiState.copy((VoiceClonesUiState) current, null, false, null, 3))) {
                        break;
                    }
                    state = holder.state;
                }
                break;
            }
        }

        return O3.F_2.a;
    }
}
