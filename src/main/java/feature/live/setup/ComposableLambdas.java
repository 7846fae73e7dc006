/*
 * Holds seven composable lambdas created once at class initialization, each wrapping a content
 * object under its own fixed key with tracking turned off. Callers can pass these shared instances
 * instead of building new lambdas on each composition. Three of them wrap fields of
 * SetupLambdaContent (row, rowStyle and header); the rest wrap singleton INSTANCE objects.
 */
package feature.live.setup;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda setupRowLambda =
            ComposableLambdaKt.composableLambdaInstance(953490299, false, SetupLambdaContent.row);
    public static final ComposableLambda setupLabelLambda =
            ComposableLambdaKt.composableLambdaInstance(1718592578, false, SetupLabelContent.INSTANCE);
    public static final ComposableLambda setupDividerLambda =
            ComposableLambdaKt.composableLambdaInstance(-1898315085, false, SetupDividerContent.INSTANCE);
    public static final ComposableLambda setupRowStyleLambda =
            ComposableLambdaKt.composableLambdaInstance(-504143116, false, SetupLambdaContent.rowStyle);
    public static final ComposableLambda setupEmptyLambda =
            ComposableLambdaKt.composableLambdaInstance(-366582675, false, SetupEmptyContent.INSTANCE);
    public static final ComposableLambda setupHeaderLambda =
            ComposableLambdaKt.composableLambdaInstance(-1760118329, false, SetupLambdaContent.header);
    public static final ComposableLambda setupFooterLambda =
            ComposableLambdaKt.composableLambdaInstance(803313175, false, SetupFooterContent.INSTANCE);
}
