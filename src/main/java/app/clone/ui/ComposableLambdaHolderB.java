/*
 * Holds six ComposableLambda singletons that are built once, when the class is initialised. A, C
 * and D wrap SingletonContent blocks, and B, E and F wrap SingletonSlots blocks, each with its own
 * fixed integer and a false tracked flag. Unlike the A holder it has no getters, so callers read
 * the fields directly.
 */
package app.clone.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolderB {
    public static final ComposableLambda LAMBDA_A;
    public static final ComposableLambda LAMBDA_B;
    public static final ComposableLambda LAMBDA_C;
    public static final ComposableLambda LAMBDA_D;
    public static final ComposableLambda LAMBDA_E;
    public static final ComposableLambda LAMBDA_F;

    static {
        LAMBDA_A = ComposableLambdaKt.composableLambdaInstance(35292431, false, SingletonContent.HOLDER_B_LAMBDA_A);
        LAMBDA_B = ComposableLambdaKt.composableLambdaInstance(800394710, false, SingletonSlots.HOLDER_B_LAMBDA_B);
        LAMBDA_C = ComposableLambdaKt.composableLambdaInstance(-2110822088, false, SingletonContent.HOLDER_B_LAMBDA_C);
        LAMBDA_D = ComposableLambdaKt.composableLambdaInstance(-1724959686, false, SingletonContent.HOLDER_B_LAMBDA_D);
        LAMBDA_E = ComposableLambdaKt.composableLambdaInstance(-1286939585, false, SingletonSlots.HOLDER_B_LAMBDA_E);
        LAMBDA_F = ComposableLambdaKt.composableLambdaInstance(-1094008384, false, SingletonSlots.HOLDER_B_LAMBDA_F);
    }
}
