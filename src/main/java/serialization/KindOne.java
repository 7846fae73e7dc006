/*
 * Singleton subclass of KindBase that passes kind 1 to its constructor.
 */
package serialization;

public final class KindOne extends KindBase {
    public static final KindOne INSTANCE = new KindOne(1);

    public KindOne(int kind) {
        super(kind);
    }
}
