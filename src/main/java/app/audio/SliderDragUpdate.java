/*
 * Sets a slider's value state to where a touch landed, as a fraction of the slider's width clamped
 * to 0..1. The Offset's packed value keeps x as float bits in its upper 32 bits, so shifting right
 * by 32 and converting back gives x in pixels. Both mode branches behave the same.
 */
package app.audio;

import androidx.compose.runtime.FloatState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.geometry.Offset;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.Unit;

public final class SliderDragUpdate implements Function1 {
    public final MutableFloatState widthState;
    public final MutableFloatState valueState;
    public final int mode;

    public SliderDragUpdate(MutableFloatState widthState, MutableFloatState valueState, int mode) {
        this.mode = mode;
        this.widthState = widthState;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object p1) {
        Offset offset = (Offset) p1;
        Unit unit = Unit.INSTANCE;

        MutableFloatState valueState = this.valueState;
        FloatState widthState = this.widthState;
        int mode = this.mode;

        switch (mode) {
            default:
                // A width of 0 or less, as before layout has measured the slider, skips the update
                // and so avoids dividing by zero. For example, x 150 with width 300 stores 0.5,
                // and x -20 stores 0.
                if (widthState.getFloatValue() > 0.0f) {
                    float ratio = Float.intBitsToFloat((int) (offset.getPackedValue() >> 32)) / widthState.getFloatValue();
                    valueState.setFloatValue(RangesKt.coerceIn(ratio, 0.0f, 1.0f));
                }
                break;
            case 0:
                if (widthState.getFloatValue() > 0.0f) {
                    float f = Float.intBitsToFloat((int) (offset.getPackedValue() >> 32)) / widthState.getFloatValue();
                    valueState.setFloatValue(RangesKt.coerceIn(f, 0.0f, 1.0f));
                }
                break;
        }

        return unit;
    }
}
