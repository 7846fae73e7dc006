/*
 * Holds twenty-four composable lambdas, four per dialog for six dialogs: confirm label, dismiss
 * label, title and text. A static initializer copies them from ButtonLabelLambdas and
 * DialogTextLambdas when the class is first used, and the button content classes in this package
 * read the label fields directly. The class is abstract and declares no instance members, so it
 * serves only as a static holder.
 */
package app.talent.dialogs;

import androidx.compose.runtime.internal.ComposableLambda;

// Shared composable lambdas of the talent detail dialogs: confirm label, dismiss label, title and text per dialog.
public abstract class ComposableSingletons {
    /**
     * The first dialog's dismiss label is what ButtonLabelContent shows for index 4.
     */
    public static final ComposableLambda firstDialogConfirmLabel;
    public static final ComposableLambda firstDialogDismissLabel;
    /**
     * Titles and texts come from DialogTextLambdas and labels from ButtonLabelLambdas, each under
     * the same name.
     */
    public static final ComposableLambda firstDialogTitle;
    public static final ComposableLambda firstDialogText;
    /**
     * The reference labels back index 2 and the voice clone branch of ComposableButtonContent, and
     * every unmatched index of ButtonLabelContent.
     */
    public static final ComposableLambda removeReferenceConfirmLabel;
    public static final ComposableLambda removeReferenceDismissLabel;
    public static final ComposableLambda removeReferenceTitle;
    public static final ComposableLambda removeReferenceText;
    /**
     * Guide labels are shown for index 0 in both button classes.
     */
    public static final ComposableLambda removeGuideConfirmLabel;
    public static final ComposableLambda removeGuideDismissLabel;
    public static final ComposableLambda removeGuideTitle;
    public static final ComposableLambda removeGuideText;
    /**
     * Local audio labels are shown for index 1 in both button classes.
     */
    public static final ComposableLambda removeLocalAudioConfirmLabel;
    public static final ComposableLambda removeLocalAudioDismissLabel;
    public static final ComposableLambda removeLocalAudioTitle;
    public static final ComposableLambda removeLocalAudioText;
    /**
     * ButtonLabelContent shows the fifth dismiss label for index 2 and the sixth for index 3.
     */
    public static final ComposableLambda fifthDialogConfirmLabel;
    public static final ComposableLambda fifthDialogDismissLabel;
    public static final ComposableLambda fifthDialogTitle;
    public static final ComposableLambda fifthDialogText;
    public static final ComposableLambda sixthDialogConfirmLabel;
    public static final ComposableLambda sixthDialogDismissLabel;
    public static final ComposableLambda sixthDialogTitle;
    public static final ComposableLambda sixthDialogText;

    static {
        // The label and text lambdas are composable lambda instances already, keyed by the
        // compiler, so they are shared as they are.
        firstDialogConfirmLabel = (ComposableLambda) (Object) ButtonLabelLambdas.firstDialogConfirmLabel;
        // The cast through Object is unchecked at compile time; if a source field held another
        // type, the cast would throw during class initialisation and later uses of the class would
        // fail with NoClassDefFoundError.
        firstDialogDismissLabel = (ComposableLambda) (Object) ButtonLabelLambdas.firstDialogDismissLabel;
        firstDialogTitle = (ComposableLambda) (Object) DialogTextLambdas.firstDialogTitle;
        firstDialogText = (ComposableLambda) (Object) DialogTextLambdas.firstDialogText;
        removeReferenceConfirmLabel = (ComposableLambda) (Object) ButtonLabelLambdas.removeReferenceConfirmLabel;
        removeReferenceDismissLabel = (ComposableLambda) (Object) ButtonLabelLambdas.removeReferenceDismissLabel;
        removeReferenceTitle = (ComposableLambda) (Object) DialogTextLambdas.removeReferenceTitle;
        removeReferenceText = (ComposableLambda) (Object) DialogTextLambdas.removeReferenceText;
        removeGuideConfirmLabel = (ComposableLambda) (Object) ButtonLabelLambdas.removeGuideConfirmLabel;
        removeGuideDismissLabel = (ComposableLambda) (Object) ButtonLabelLambdas.removeGuideDismissLabel;
        removeGuideTitle = (ComposableLambda) (Object) DialogTextLambdas.removeGuideTitle;
        removeGuideText = (ComposableLambda) (Object) DialogTextLambdas.removeGuideText;
        removeLocalAudioConfirmLabel = (ComposableLambda) (Object) ButtonLabelLambdas.removeLocalAudioConfirmLabel;
        removeLocalAudioDismissLabel = (ComposableLambda) (Object) ButtonLabelLambdas.removeLocalAudioDismissLabel;
        removeLocalAudioTitle = (ComposableLambda) (Object) DialogTextLambdas.removeLocalAudioTitle;
        removeLocalAudioText = (ComposableLambda) (Object) DialogTextLambdas.removeLocalAudioText;
        fifthDialogConfirmLabel = (ComposableLambda) (Object) ButtonLabelLambdas.fifthDialogConfirmLabel;
        fifthDialogDismissLabel = (ComposableLambda) (Object) ButtonLabelLambdas.fifthDialogDismissLabel;
        fifthDialogTitle = (ComposableLambda) (Object) DialogTextLambdas.fifthDialogTitle;
        fifthDialogText = (ComposableLambda) (Object) DialogTextLambdas.fifthDialogText;
        sixthDialogConfirmLabel = (ComposableLambda) (Object) ButtonLabelLambdas.sixthDialogConfirmLabel;
        sixthDialogDismissLabel = (ComposableLambda) (Object) ButtonLabelLambdas.sixthDialogDismissLabel;
        sixthDialogTitle = (ComposableLambda) (Object) DialogTextLambdas.sixthDialogTitle;
        // All fields are final and set once here, so every reader sees the same instances.
        sixthDialogText = (ComposableLambda) (Object) DialogTextLambdas.sixthDialogText;
    }
}
