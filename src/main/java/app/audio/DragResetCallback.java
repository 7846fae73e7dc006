/*
 * Clears a slider's pending drag position by writing -1 to the shared value state, which drag-end
 * handling treats as nothing to report. Every mode, including 0, does the same, so cancelling a
 * drag never triggers a step callback.
 */
package app.audio;

import androidx.compose.runtime.MutableFloatState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DragResetCallback implements Function0 {
    public final MutableFloatState valueState;
    public final int mode;

    public DragResetCallback(MutableFloatState valueState, int mode) {
        this.mode = mode;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke() {
        MutableFloatState valueState = this.valueState;
        switch (this.mode) {
            default:
                valueState.setFloatValue(-1.0f);
                break;
            case 0:
                valueState.setFloatValue(-1.0f);
                break;
        }
        return Unit.INSTANCE;
    }
}
