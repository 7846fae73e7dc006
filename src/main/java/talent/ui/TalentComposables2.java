/*
 * Holds eighteen composable lambdas that are built once, when the class is first loaded, each
 * wrapping a shared body object under a fixed integer key. Code elsewhere can pass these fields as
 * content slots without allocating a lambda on every recomposition.
 */
package talent.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract with only static members, so it is never instantiated and serves only as a holder for
 * the fields.
 */
public abstract class TalentComposables2 {
    public static final ComposableLambda lambdaA;
    public static final ComposableLambda lambdaB;
    public static final ComposableLambda lambdaC;
    public static final ComposableLambda lambdaD;
    public static final ComposableLambda lambdaE;
    public static final ComposableLambda lambdaF;
    public static final ComposableLambda lambdaG;
    public static final ComposableLambda lambdaH;
    public static final ComposableLambda lambdaI;
    public static final ComposableLambda lambdaJ;
    public static final ComposableLambda lambdaK;
    public static final ComposableLambda lambdaL;
    public static final ComposableLambda lambdaM;
    public static final ComposableLambda lambdaN;
    public static final ComposableLambda lambdaO;
    public static final ComposableLambda lambdaP;
    public static final ComposableLambda lambdaQ;
    public static final ComposableLambda lambdaR;

    static {
        // Each key must stay unique and stable, because Compose uses it to identify the lambda's
        // group across recompositions. Passing false means the instance is not tracked for
        // changes, since its body never changes after creation.
        lambdaA = ComposableLambdaKt.composableLambdaInstance(164436379, false, ApiException.first);
        lambdaB = ComposableLambdaKt.composableLambdaInstance(1641539298, false, ComposableLambdas.fifth);
        lambdaC = ComposableLambdaKt.composableLambdaInstance(-284049084, false, ApiException.fourth);
        lambdaD = ComposableLambdaKt.composableLambdaInstance(1872648395, false, ComposableLambdas.seventh);
        lambdaE = ComposableLambdaKt.composableLambdaInstance(-1901782082, false, ApiException.fifth);
        lambdaF = ComposableLambdaKt.composableLambdaInstance(-1617796544, false, ApiException.seventh);
        lambdaG = ComposableLambdaKt.composableLambdaInstance(-97804539, false, ComposableLambdas.eighth);
        lambdaH = ComposableLambdaKt.composableLambdaInstance(-2103295418, false, ComposableLambdas.ninth);
        lambdaI = ComposableLambdaKt.composableLambdaInstance(1641636061, false, ApiException.eighth);
        lambdaJ = ComposableLambdaKt.composableLambdaInstance(1925621599, false, ApiException.second);
        lambdaK = ComposableLambdaKt.composableLambdaInstance(-849353692, false, ComposableLambdas.first);
        lambdaL = ComposableLambdaKt.composableLambdaInstance(1440122725, false, ComposableLambdas.second);
        lambdaM = ComposableLambdaKt.composableLambdaInstance(1808621284, false, ComposableLambdas.third);
        lambdaN = ComposableLambdaKt.composableLambdaInstance(-268683933, false, ApiException.third);
        lambdaO = ComposableLambdaKt.composableLambdaInstance(-1001762072, false, ComposableLambdas.fourth);
        lambdaP = ComposableLambdaKt.composableLambdaInstance(-482088484, false, SegmentRunner.INSTANCE);
        lambdaQ = ComposableLambdaKt.composableLambdaInstance(1388638995, false, AudioPlayer.INSTANCE);
        lambdaR = ComposableLambdaKt.composableLambdaInstance(1045356374, false, MessageHandler.INSTANCE);
    }
}
