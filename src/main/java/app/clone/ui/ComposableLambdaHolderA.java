/*
 * Holds five ComposableLambda singletons that are built together in the static initializer. Each
 * is built from its own fixed integer, a false tracked flag and a block from SingletonContent or
 * SingletonSlots. Only B and E, both built from SingletonSlots blocks, have getters; callers read
 * the other three through the fields.
 */
package app.clone.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolderA {
    public static final ComposableLambda LAMBDA_A;
    public static final ComposableLambda LAMBDA_B;
    public static final ComposableLambda LAMBDA_C;
    public static final ComposableLambda LAMBDA_D;
    public static final ComposableLambda LAMBDA_E;

    public static final ComposableLambda getDefaultContent() {
        return LAMBDA_B;
    }

    public static final ComposableLambda getAlternateContent() {
        return LAMBDA_E;
    }

    static {
        // Touching any field or getter first initialises the class, which builds all five
        // instances at once, in this order.
        LAMBDA_A = ComposableLambdaKt.composableLambdaInstance(-90155610, false, SingletonContent.HOLDER_A_LAMBDA_A);
        LAMBDA_B = ComposableLambdaKt.composableLambdaInstance(2066541869, false, SingletonSlots.HOLDER_A_LAMBDA_B);
        LAMBDA_C = ComposableLambdaKt.composableLambdaInstance(-1587955953, false, SingletonContent.HOLDER_A_LAMBDA_C);
        LAMBDA_D = ComposableLambdaKt.composableLambdaInstance(937539729, false, SingletonContent.HOLDER_A_LAMBDA_D);
        LAMBDA_E = ComposableLambdaKt.composableLambdaInstance(824084694, false, SingletonSlots.HOLDER_A_LAMBDA_E);
    }
}
