/*
 * A dialog event that carries one index with value equality: two LocalAudioDelete events are equal
 * exactly when their indexes match, and hashCode follows the index.
 */
package talent.ui;


public final class LocalAudioDelete extends TalentDialogEvent {
    public final int index;
    public LocalAudioDelete(final int i) {
        super();
        this.index = i;
    }
    public final boolean equals(final java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalAudioDelete)) {
            return false;
        }
        return index == ((LocalAudioDelete) other).index;
    }
    public final int hashCode() {
        return Integer.hashCode(index);
    }
    public final String toString() {
        // For an index of 2, this gives the text LocalAudioDelete(index=2).
        StringBuilder sb = new StringBuilder("LocalAudioDelete(index=");
        sb.append(index);
        sb.append(')');
        return sb.toString();
    }
}
