/*
 * Holds six more composable lambda instances, all drawn from ComposableBlocksA and
 * ComposableBlocksB. Each is built once, during class initialisation, and every read of a field
 * returns that same object.
 */
package talent.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewComposables {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda4;
    public static final ComposableLambda lambda5;
    public static final ComposableLambda lambda6;

    static {
        // Each integer is the Compose group key for its lambda, and false is passed as the tracked
        // flag.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(1835031799, false, ComposableBlocksA.blockA3);
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-303238018, false, ComposableBlocksB.blockB3);
        lambda3 = ComposableLambdaKt.composableLambdaInstance(-642838351, false, ComposableBlocksA.blockA4);
        lambda4 = ComposableLambdaKt.composableLambdaInstance(-358852813, false, ComposableBlocksA.blockA5);
        lambda5 = ComposableLambdaKt.composableLambdaInstance(1161139192, false, ComposableBlocksB.blockB4);
        lambda6 = ComposableLambdaKt.composableLambdaInstance(-844351687, false, ComposableBlocksB.blockB5);
    }
}
