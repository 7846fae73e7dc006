/*
 * When enabled, installs horizontal drag handling on a slider, with four callbacks that share the
 * width and value states. Drag start sets the value from the touch x position. Per-move horizontal
 * drags go to ProgressDragHandler. Drag end converts the value into a step index for onStep and
 * resets it, and cancel only resets it. The width state must hold the laid-out width in pixels for
 * positions to map to fractions; while it is zero or less, start positions are ignored. Mode 0 and
 * the other modes differ only in the mode number passed to each helper.
 */
package app.audio;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class HorizontalDragHandler implements PointerInputEventHandler {
    public final Function1 onStep;
    public final boolean enabled;
    public final MutableFloatState widthState;
    public final MutableFloatState valueState;
    public final int steps;
    public final int mode;

    public HorizontalDragHandler(boolean enabled, MutableFloatState widthState, MutableFloatState valueState, int steps, Function1 onStep, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.widthState = widthState;
        this.valueState = valueState;
        this.steps = steps;
        this.onStep = onStep;
    }

    @Override
    public Object invoke(PointerInputScope scope, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                boolean enabled = this.enabled;
                // When disabled, no gesture detector is installed and the handler returns Unit at
                // once, so touches do nothing.
                if (enabled) {
                    MutableFloatState widthState = this.widthState;
                    MutableFloatState valueState = this.valueState;
                    int steps = this.steps;
                    Function1 onStep = this.onStep;
                    // The argument order matches detectHorizontalDragGestures: drag start, drag
                    // end, drag cancel, then the per-move horizontal drag handler.
                    SliderDragUpdate onDragCallback = new SliderDragUpdate(widthState, valueState, 0);
                    DragEndCallback onDragEndCallback = new DragEndCallback(valueState, steps, onStep, 0);
                    DragResetCallback onDragResetCallback = new DragResetCallback(valueState, 0);
                    ProgressDragHandler block = new ProgressDragHandler(widthState, valueState, 0);

                    Object result = DragGestureDetectorKt.detectHorizontalDragGestures(scope, onDragCallback, onDragEndCallback, onDragResetCallback, block, continuation);
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // The detector suspends while it waits for pointer events. Returning the
                    // COROUTINE_SUSPENDED marker hands control back so the coroutine can resume
                    // later; any other result falls through to return Unit.
                    if (result == coroutineSingletons) {
                        return result;
                    }
                }
                break;
            default:
                boolean enabled2 = this.enabled;
                // Same wiring as mode 0, with mode 1 passed to every helper.
                if (enabled2) {
                    MutableFloatState widthState = this.widthState;
                    MutableFloatState valueState = this.valueState;
                    int steps = this.steps;
                    Function1 onStep = this.onStep;
                    SliderDragUpdate onDragCallback = new SliderDragUpdate(widthState, valueState, 1);
                    DragEndCallback onDragEndCallback = new DragEndCallback(valueState, steps, onStep, 1);
                    DragResetCallback onDragResetCallback = new DragResetCallback(valueState, 1);
                    ProgressDragHandler block = new ProgressDragHandler(widthState, valueState, 1);

                    Object result = DragGestureDetectorKt.detectHorizontalDragGestures(scope, onDragCallback, onDragEndCallback, onDragResetCallback, block, continuation);
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (result == coroutineSingletons) {
                        return result;
                    }
                }
                break;
        }
        return unit;
    }
}
