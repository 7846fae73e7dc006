package app.talent.dialogs;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Shared composable lambdas of the talent detail dialogs: confirm label, dismiss label, title and text per dialog.
public abstract class ComposableSingletons {
    /**
     * First dialog: its dismiss label is what ButtonLabelContent case 4 shows.
     */
    public static final ComposableLambda firstDialogConfirmLabel;
    public static final ComposableLambda firstDialogDismissLabel;
    public static final ComposableLambda firstDialogTitle;
    public static final ComposableLambda firstDialogText;
    /**
     * Remove-reference dialog: confirm label in ComposableButtonContent case 2, dismiss label in
     * ButtonLabelContent's default case.
     */
    public static final ComposableLambda removeReferenceConfirmLabel;
    public static final ComposableLambda removeReferenceDismissLabel;
    public static final ComposableLambda removeReferenceTitle;
    public static final ComposableLambda removeReferenceText;
    /**
     * Remove-guide dialog: confirm label in ComposableButtonContent case 0, dismiss label in
     * ButtonLabelContent case 0.
     */
    public static final ComposableLambda removeGuideConfirmLabel;
    public static final ComposableLambda removeGuideDismissLabel;
    public static final ComposableLambda removeGuideTitle;
    public static final ComposableLambda removeGuideText;
    /**
     * Remove-local-audio dialog: both labels sit at case 1 of ComposableButtonContent and
     * ButtonLabelContent.
     */
    public static final ComposableLambda removeLocalAudioConfirmLabel;
    public static final ComposableLambda removeLocalAudioDismissLabel;
    public static final ComposableLambda removeLocalAudioTitle;
    public static final ComposableLambda removeLocalAudioText;
    /**
     * Fifth dialog: its dismiss label is ButtonLabelContent case 2.
     */
    public static final ComposableLambda fifthDialogConfirmLabel;
    public static final ComposableLambda fifthDialogDismissLabel;
    public static final ComposableLambda fifthDialogTitle;
    public static final ComposableLambda fifthDialogText;
    /**
     * Sixth dialog: its dismiss label is ButtonLabelContent case 3.
     */
    public static final ComposableLambda sixthDialogConfirmLabel;
    public static final ComposableLambda sixthDialogDismissLabel;
    public static final ComposableLambda sixthDialogTitle;
    public static final ComposableLambda sixthDialogText;

    static {
        // Each integer is the group key Compose records for that lambda, so every entry needs its
        // own key and should keep it across edits. False asks for no change tracking, since these
        // static instances never receive a new block.
        firstDialogConfirmLabel = ComposableLambdaKt.composableLambdaInstance(1393101968, false, ButtonLabelLambdas.firstDialogConfirmLabel);
        firstDialogDismissLabel = ComposableLambdaKt.composableLambdaInstance(1516383634, false, ButtonLabelLambdas.firstDialogDismissLabel);
        firstDialogTitle = ComposableLambdaKt.composableLambdaInstance(-657019753, false, DialogTextLambdas.firstDialogTitle);
        firstDialogText = ComposableLambdaKt.composableLambdaInstance(1552104728, false, DialogTextLambdas.firstDialogText);
        removeReferenceConfirmLabel = ComposableLambdaKt.composableLambdaInstance(1891658770, false, ButtonLabelLambdas.removeReferenceConfirmLabel);
        removeReferenceDismissLabel = ComposableLambdaKt.composableLambdaInstance(2014940436, false, ButtonLabelLambdas.removeReferenceDismissLabel);
        removeReferenceTitle = ComposableLambdaKt.composableLambdaInstance(-158462951, false, DialogTextLambdas.removeReferenceTitle);
        removeReferenceText = ComposableLambdaKt.composableLambdaInstance(2050661530, false, DialogTextLambdas.removeReferenceText);
        removeGuideConfirmLabel = ComposableLambdaKt.composableLambdaInstance(-1904751724, false, ButtonLabelLambdas.removeGuideConfirmLabel);
        removeGuideDismissLabel = ComposableLambdaKt.composableLambdaInstance(-1781470058, false, ButtonLabelLambdas.removeGuideDismissLabel);
        removeGuideTitle = ComposableLambdaKt.composableLambdaInstance(340093851, false, DialogTextLambdas.removeGuideTitle);
        removeGuideText = ComposableLambdaKt.composableLambdaInstance(-1745748964, false, DialogTextLambdas.removeGuideText);
        removeLocalAudioConfirmLabel = ComposableLambdaKt.composableLambdaInstance(-1655473323, false, ButtonLabelLambdas.removeLocalAudioConfirmLabel);
        removeLocalAudioDismissLabel = ComposableLambdaKt.composableLambdaInstance(-1532191657, false, ButtonLabelLambdas.removeLocalAudioDismissLabel);
        removeLocalAudioTitle = ComposableLambdaKt.composableLambdaInstance(589372252, false, DialogTextLambdas.removeLocalAudioTitle);
        removeLocalAudioText = ComposableLambdaKt.composableLambdaInstance(-1496470563, false, DialogTextLambdas.removeLocalAudioText);
        fifthDialogConfirmLabel = ComposableLambdaKt.composableLambdaInstance(-1406194922, false, ButtonLabelLambdas.fifthDialogConfirmLabel);
        fifthDialogDismissLabel = ComposableLambdaKt.composableLambdaInstance(-1282913256, false, ButtonLabelLambdas.fifthDialogDismissLabel);
        fifthDialogTitle = ComposableLambdaKt.composableLambdaInstance(838650653, false, DialogTextLambdas.fifthDialogTitle);
        fifthDialogText = ComposableLambdaKt.composableLambdaInstance(-1247192162, false, DialogTextLambdas.fifthDialogText);
        sixthDialogConfirmLabel = ComposableLambdaKt.composableLambdaInstance(-773310398, false, ButtonLabelLambdas.sixthDialogConfirmLabel);
        sixthDialogDismissLabel = ComposableLambdaKt.composableLambdaInstance(-1246546048, false, ButtonLabelLambdas.sixthDialogDismissLabel);
        sixthDialogTitle = ComposableLambdaKt.composableLambdaInstance(97425691, false, DialogTextLambdas.sixthDialogTitle);
        sixthDialogText = ComposableLambdaKt.composableLambdaInstance(-139192134, false, DialogTextLambdas.sixthDialogText);
    }
}
