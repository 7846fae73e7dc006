/*
 * Always supplies Size2.UNSPECIFIED, whatever the context. An instance equals itself, and equals
 * another instance when Size2.UNSPECIFIED equals itself. The hash comes from that same value, so
 * it agrees with equals.
 */
package app.layout;

import app.provider.ProviderContext;

public final class UndefinedValueProvider implements ValueProvider {

    public Object provide(ProviderContext context) {
        return Size2.UNSPECIFIED;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UndefinedValueProvider) {
                ((UndefinedValueProvider) other).getClass();
                Size2 unspecified = Size2.UNSPECIFIED;
                if (unspecified.equals(unspecified)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    public int hashCode() {
        return Size2.UNSPECIFIED.hashCode();
    }
}
