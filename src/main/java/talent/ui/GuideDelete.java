/*
 * A dialog event that carries one index and compares by value: two GuideDelete events are equal
 * exactly when their indexes match, and the hash comes from the index.
 */
package talent.ui;


public final class GuideDelete extends TalentDialogEvent {
    public final int index;
    public GuideDelete(final int i) {
        super();
        this.index = i;
    }
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GuideDelete)) {
            return false;
        }
        return index == ((GuideDelete) other).index;
    }
    public final int hashCode() {
        return Integer.hashCode(index);
    }
    public final String toString() {
        // For an index of 3, this gives the text GuideDelete(index=3).
        StringBuilder sb = new StringBuilder("GuideDelete(index=");
        sb.append(index);
        sb.append(')');
        return sb.toString();
    }
}
