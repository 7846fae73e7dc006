/*
 * Collects float values and writes each into the LiveSessionManager's playbackState. Kind 0
 * replaces the speed; any other kind replaces the volume. Every other field is copied from the
 * current state, and the new LiveSessionState is set as the flow's value.
 */
package live.session;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class VolumeCollector implements FlowCollector {
    public final LiveSessionManager controller;
    public final int kind;

    public VolumeCollector(LiveSessionManager controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Any nonzero kind is treated as volume, and every value must be a Number or the cast
        // throws.
        switch (kind) {
            case 0: {
                final float speed = ((Number) value).floatValue();
                MutableStateFlow stateFlow = controller.playbackState;
                LiveSessionState s = (LiveSessionState) stateFlow.getValue();
                // Only speed changes; enabled, looping, random flags, volume and the playing
                // segment are carried over.
                stateFlow.setValue(new LiveSessionState(s.isEnabled(), s.isLooping(), speed, s.isRandomSpeed(), s.getVolume(), s.isRandomVolume(), s.getPlayingVoice(), s.isPlayingTempVoice()));
                return Unit.INSTANCE;
            }
            default: {
                final float volume = ((Number) value).floatValue();

                final MutableStateFlow stateFlow2 = controller.playbackState;

                final LiveSessionState s2 = (LiveSessionState) stateFlow2.getValue();
                // Mirrors the speed case with volume as the only changed field.
                final LiveSessionState copy = new LiveSessionState(s2.isEnabled(), s2.isLooping(), s2.getSpeed(), s2.isRandomSpeed(), volume, s2.isRandomVolume(), s2.getPlayingVoice(), s2.isPlayingTempVoice());

                stateFlow2.setValue(copy);
                return Unit.INSTANCE;
            }
        }
    }
}
