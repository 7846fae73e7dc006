/*
 * Stores the width of each reported IntSize as a float in the captured MutableFloatState, and both
 * kinds behave the same.
 */
package app.audio;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.unit.IntSize;

public final class IntSizeWidthCallback implements b4.c_2 {
    public final int kind;
    public final MutableFloatState widthState;

    public IntSizeWidthCallback(MutableFloatState state, int kind) {
        this.kind = kind;
        this.widthState = state;
    }

    @Override
    public final Object invoke(Object intSize) {
        int kind = this.kind;
        IntSize size = (IntSize) intSize;
        switch (kind) {
            case 0: {
                // The width is packed into the upper 32 bits
                float width = (int) (size.unbox_impl() >> 32);
                widthState.setFloatValue(width);
                return O3.F_2.a;
            }

            default: {
                float width = (int) (size.unbox_impl() >> 32);
                widthState.setFloatValue(width);
                return O3.F_2.a;
            }
        }
    }
}
