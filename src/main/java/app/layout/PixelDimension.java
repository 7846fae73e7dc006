/*
 * Wraps a strictly positive pixel count. The constructor rejects zero or negative values, so new
 * PixelDimension(0) throws IllegalArgumentException.
 */
package app.layout;

import app.shared.utils.CommonUtils;

public final class PixelDimension extends CommonUtils {
    public final int value;

    public PixelDimension(int value) {
        this.value = value;
        if (this.value <= 0) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof PixelDimension) {
                PixelDimension dimension = (PixelDimension) other;
                if (this.value == dimension.value) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Equal values give equal hashes because the hash is the value itself. toString gives its
     * decimal form, for example 12 becomes "12".
     */
    public int hashCode() {
        return this.value;
    }

    public String toString() {
        int value = this.value;
        return String.valueOf(value);
    }
}
