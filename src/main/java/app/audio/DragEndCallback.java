/*
 * Ends a slider drag: if the shared value state holds a fraction, that fraction becomes a step
 * index passed to onStep, and the state is then reset to -1. Both mode branches act identically.
 */
package app.audio;

import androidx.compose.runtime.MutableFloatState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.Unit;

public final class DragEndCallback implements Function0 {
    public final MutableFloatState valueState;
    public final Function1 onStep;
    public final int steps;
    public final int mode;

    public DragEndCallback(MutableFloatState valueState, int steps, Function1 onStep, int mode) {
        this.mode = mode;
        this.valueState = valueState;
        this.steps = steps;
        this.onStep = onStep;
    }

    @Override
    public final Object invoke() {
        Function1 onStep = this.onStep;
        int steps = this.steps;
        MutableFloatState valueState = this.valueState;

        switch (this.mode) {
            case 0:
                // A negative value, such as the -1 written below, means no position is pending, so
                // no step is reported.
                if (valueState.getFloatValue() >= 0.0f) {
                    float raw = valueState.getFloatValue();
                    if (steps > 0) {
                        // Clamp, scale and truncate: 0.47 with 10 steps gives 4, and 1.0 gives 10.
                        // With steps 0 or less nothing is reported.
                        int idx = (int) (RangesKt.coerceIn(raw, 0.0f, 1.0f) * steps);
                        onStep.invoke(idx);
                    }
                }
                // The reset runs even when nothing was reported, so the next drag starts from the
                // no-position marker.
                valueState.setFloatValue(-1.0f);
                break;
            default:
                if (valueState.getFloatValue() >= 0.0f) {
                    float raw = valueState.getFloatValue();
                    if (steps > 0) {
                        int idx = (int) (RangesKt.coerceIn(raw, 0.0f, 1.0f) * steps);
                        onStep.invoke(idx);
                    }
                }
                valueState.setFloatValue(-1.0f);
                break;
        }

        return Unit.INSTANCE;
    }
}
