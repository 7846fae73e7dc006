/*
 * Function1 that maps any object to its toString(); a null argument throws NullPointerException.
 */
package util.stringify;

import kotlin.jvm.functions.Function1;

public final class ToStringMapper implements Function1 {
    public static final ToStringMapper INSTANCE = new ToStringMapper();

    @Override
    public final Object invoke(Object obj) {
        return obj.toString();
    }
}
