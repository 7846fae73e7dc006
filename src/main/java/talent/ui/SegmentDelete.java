/*
 * A dialog event that carries one segment id and compares by value: two SegmentDelete events are
 * equal exactly when their ids match, and the hash comes from the id.
 */
package talent.ui;


public final class SegmentDelete extends TalentDialogEvent {
    public final int segmentId;
    public SegmentDelete(final int i) {
        super();
        this.segmentId = i;
    }
    public final boolean equals(final java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SegmentDelete)) {
            return false;
        }
        return segmentId == ((SegmentDelete) other).segmentId;
    }
    public final int hashCode() {
        return Integer.hashCode(segmentId);
    }
    public final String toString() {
        // The label in the text is id rather than the field name; for example, segmentId 7 gives
        // SegmentDelete(id=7).
        StringBuilder sb = new StringBuilder("SegmentDelete(id=");
        sb.append(segmentId);
        sb.append(')');
        return sb.toString();
    }
}
