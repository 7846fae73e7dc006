/*
 * Provides three shared instances, FIRST, SECOND and THIRD, with kinds 0, 1 and 2. Every kind
 * returns p1.toString(), so all three convert the same way. A null argument throws
 * NullPointerException.
 */
package app.nav.entries;

public final class StringConversion implements kotlin.jvm.functions.Function1 {
    public static final StringConversion FIRST;
    public static final StringConversion SECOND;
    public static final StringConversion THIRD;
    public final int kind;

    public StringConversion(int kind) {
        this.kind = kind;
    }

    static {
        FIRST = new StringConversion(0);
        SECOND = new StringConversion(1);
        THIRD = new StringConversion(2);
    }

    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                return p1.toString();
            case 1:
                return p1.toString();
            default:
                return p1.toString();
        }
    }
}
