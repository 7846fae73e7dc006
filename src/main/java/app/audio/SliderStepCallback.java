/*
 * Reports a step index straight from a touch position and leaves the value state untouched. The x
 * position divided by the width is clamped to 0..1, multiplied by steps and truncated, and the
 * result goes to onStep. The x coordinate is read as float bits from the upper 32 bits of the
 * Offset's packed value. Both mode branches behave the same.
 */
package app.audio;

import androidx.compose.runtime.FloatState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.geometry.Offset;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.Unit;

public final class SliderStepCallback implements Function1<Offset, Unit> {
    public final Function1 onStep;
    public final MutableFloatState widthState;
    public final int steps;
    public final int mode;

    public SliderStepCallback(MutableFloatState widthState, int steps, Function1 onStep, int mode) {
        this.mode = mode;
        this.widthState = widthState;
        this.steps = steps;
        this.onStep = onStep;
    }

    @Override
    public final Unit invoke(Offset offset) {
        Unit unit = Unit.INSTANCE;

        Function1 onStep = this.onStep;
        int steps = this.steps;
        FloatState widthState = this.widthState;
        int mode = this.mode;

        switch (mode) {
            case 0:
                // Nothing is reported while the width is 0 or less or steps is 0 or less. For
                // example, x 90 with width 300 and 10 steps gives 0.3 × 10 = 3, and x at or past
                // the right edge gives steps itself, here 10.
                if (widthState.getFloatValue() > 0.0f) {
                    float ratio = Float.intBitsToFloat((int) (offset.getPackedValue() >> 32)) / widthState.getFloatValue();
                    if (steps > 0) {
                        int idx = (int) (RangesKt.coerceIn(ratio, 0.0f, 1.0f) * steps);
                        onStep.invoke(idx);
                    }
                }
                break;
            default:
                if (widthState.getFloatValue() > 0.0f) {
                    float ratio = Float.intBitsToFloat((int) (offset.getPackedValue() >> 32)) / widthState.getFloatValue();
                    if (steps > 0) {
                        int idx = (int) (RangesKt.coerceIn(ratio, 0.0f, 1.0f) * steps);
                        onStep.invoke(idx);
                    }
                }
                break;
        }

        return unit;
    }
}
