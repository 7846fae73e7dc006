/*
 * A click action that writes a per-segment flag into a snapshot map, keyed by the captured
 * Segment's sequence.
 */
package talent.ui;

import androidx.compose.runtime.snapshots.SnapshotStateMap;
import app.ui.functions.ClickAction;
import app.voice.Segment;

public final class PutMapEntryAction implements ClickAction {
    public final SnapshotStateMap<Integer, Boolean> map;
    public final Segment data;
    public final boolean value;

    public PutMapEntryAction(SnapshotStateMap<Integer, Boolean> map, Segment data, boolean value) {
        this.map = map;
        this.data = data;
        this.value = value;
    }

    @Override
    public final java.lang.Object invoke() {
        Integer segmentId = this.data.sequence;
        // The stored value is the negation of the value captured at construction; for example,
        // true stores false. The map's current entry is never read.
        Boolean newValue = !this.value;
        this.map.put(segmentId, newValue);
        return O3.F_2.a;
    }
}
