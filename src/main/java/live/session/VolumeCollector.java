package live.session;

import app.core.NoValue;
import app.coroutines.context.Resumable;
import app.flow.MutableState;
import app.flow.ValueCollector;

public final class VolumeCollector implements ValueCollector {
    public final LiveSessionManager controller;
    public final int kind;

    public VolumeCollector(LiveSessionManager controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object emit(Object value, Resumable continuation) {
        // value must be a Number, or the cast fails. Kind 0 and every other kind each change a
        // different float field of the copied state.
        switch (kind) {
            case 0: {
                final float floatValue = ((Number) value).floatValue();
                MutableState stateFlow = controller.playbackState;
                // Each emission replaces playbackState with a copy made from its current value.
                stateFlow.update(null, LiveSessionState.copy((LiveSessionState) stateFlow.getValue(), false, false, floatValue, false, 0.0F, false, null, false, 0b11111011));
                return NoValue.INSTANCE;
            }
            default: {
                final float floatValue2 = ((Number) value).floatValue();

                final MutableState stateFlow2 = controller.playbackState;

                final LiveSessionState copy = LiveSessionState.copy((LiveSessionState) stateFlow2.getValue(), false, false, 0.0f, false, floatValue2, false, null, false, 239);

                stateFlow2.update(null, copy);
                return NoValue.INSTANCE;
            }
        }
    }
}
