/*
 * Holds six composable lambda instances built once, when the class is first initialised; every
 * read returns that same instance. Each one pairs a fixed integer key with a content block from
 * ComposableBlocksA, ComposableBlocksB, SettingsButtonContent or AddButtonContent.
 */
package talent.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda4;
    public static final ComposableLambda lambda5;
    public static final ComposableLambda lambda6;

    static {
        // The integer is the Compose group key for this lambda, and false is passed as the tracked
        // flag.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-208411492, false, ComposableBlocksA.blockA1);
        lambda2 = ComposableLambdaKt.composableLambdaInstance(704115491, false, ComposableBlocksB.blockB1);
        lambda3 = ComposableLambdaKt.composableLambdaInstance(-2100468461, false, ComposableBlocksA.blockA2);
        lambda4 = ComposableLambdaKt.composableLambdaInstance(-1335366182, false, ComposableBlocksB.blockB2);
        lambda5 = ComposableLambdaKt.composableLambdaInstance(-766401519, false, SettingsButtonContent.INSTANCE);
        lambda6 = ComposableLambdaKt.composableLambdaInstance(-44957510, false, AddButtonContent.INSTANCE);
    }
}
