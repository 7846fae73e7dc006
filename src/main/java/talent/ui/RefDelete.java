/*
 * A dialog event that carries one index and compares by value: two RefDelete events are equal
 * exactly when their indexes match, and the hash comes from the index.
 */
package talent.ui;


public final class RefDelete extends TalentDialogEvent {
    public final int index;
    public RefDelete(final int i) {
        super();
        this.index = i;
    }
    public final boolean equals(final java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefDelete)) {
            return false;
        }
        return index == ((RefDelete) other).index;
    }
    public final int hashCode() {
        return Integer.hashCode(index);
    }
    public final String toString() {
        // For an index of 5, this gives the text RefDelete(index=5).
        StringBuilder sb = new StringBuilder("RefDelete(index=");
        sb.append(index);
        sb.append(')');
        return sb.toString();
    }
}
