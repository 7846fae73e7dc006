/*
 * Singleton subclass of KindBase that passes kind 0 to its constructor.
 */
package serialization;

public final class KindZero extends KindBase {
    public static final KindZero INSTANCE = new KindZero(0);

    public KindZero(int kind) {
        super(kind);
    }
}
