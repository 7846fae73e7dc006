/*
 * Renders one of ten pieces of composable content, chosen by an int variant fixed at construction.
 * Eight branches draw a TextButton whose click action wraps the captured view model or store.
 * Branches 2 and 4 instead show text built from a Talent title or a LogFileEntry file name. Each
 * call first checks whether Compose may skip the group, then opens an optional trace event, emits
 * its content, closes the trace and returns Unit. In the button branches the click action is kept
 * in the composer's remembered slot inside a replace group. It is rebuilt only when the captured
 * target is a different instance, so recompositions with the same target reuse one action object.
 */
package app.clone.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.datastore.preferences.protobuf.L_2;

import base.Unit;
import com.gartavo.ealive.core.model.Talent;
import feedback.FeedbackBackHandler;
import feedback.FeedbackDialogProperties;
import feedback.FeedbackViewModel;
import functions.ClickAction;
import functions.ComposeFunction2;
import feature.live.setup.ComposableLambdas;
import feature.live.setup.LiveSetupViewModel;
import feature.live.setup.RefreshAction;
import log.LogManagerAction;
import log.LogManagerComposables;
import app.log.ui.LogViewModel;
import app.voice.LogFileEntry;
import talent.ui.DelegateAction;
import talent.OptionsContinuation;
import talent.ui.PreviewComposables;
import talent.ui.TalentComposables2;
import talent.ui.TalentDetailViewModel;
import talent.ui.TalentViewModel;
import user.UserAction;
import user.UserComposables;
import feature.user.UserViewModel;

/**
 * Composable content lambdas of several screens; {@link #variant} selects which one runs
 * and {@link #target} holds the object it captured.
 */
public final class ActionButtonLambda implements ComposeFunction2 {
    /**
     * Branch selector read on every invoke: 0 through 8 each pick their own case, and any other
     * value falls through to the default user branch.
     */
    public final int variant;
    /**
     * The one captured object, cast in invoke to the type its branch expects: a
     * VoiceCloneViewModel for 0, a TalentStore for 1, a Talent for 2, a LogFileEntry for 4 and so
     * on. A mismatched type throws ClassCastException only when that branch runs.
     */
    public final Object target;

    /**
     * Takes the target first and the variant second; neither is checked here, so a wrong pairing
     * shows up only later, at the cast inside invoke.
     */
    public ActionButtonLambda(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    /**
     * Composable body called with the current Composer and the int flags boxed as a Number. Every
     * branch returns Unit.INSTANCE, whether the group was skipped or emitted.
     */
    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        // Nothing shared runs before the switch, so each branch repeats its own skip check,
        // tracing and return.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerObj;
                    int flags = ((Number) flagsObj).intValue();
                    // Skips only when the low two flag bits equal exactly 2 and the composer
                    // reports skipping; skipToGroupEnd then keeps what this group emitted last
                    // time. For example, flags 2 with skipping true bypasses the body, while flags
                    // 0, 1 or 3, or skipping false, emits the button again.
                    if ((flags & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The trace event opened here is closed by the matching traceEventEnd
                        // after the content; both calls are left out when no trace is running.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(581957929, flags, -1,
                                    "com.gartavo.ealive.feature.clone.NewVoiceCloneScreen.<anonymous> (NewVoiceCloneScreen.kt:144)");
                        }
                        // The remembered slot read below belongs to this replace group, so
                        // startReplaceGroup must come before rememberedValue and endReplaceGroup
                        // must follow any updateRememberedValue.
                        composer.startReplaceGroup(482800437);
                        VoiceCloneViewModel viewModel = (VoiceCloneViewModel) this.target;
                        // changedInstance compares by reference, so a new view model object, even
                        // one equal to the old, forces a new click action.
                        boolean changed = composer.changedInstance(viewModel);
                        Object rememberedValue = composer.rememberedValue();
                        // The action is built on first composition, while the slot still holds
                        // Empty, or when the view model instance changed. Otherwise the cached
                        // OwnerStateUpdater is reused, so TextButton sees the same onClick object
                        // across recompositions.
                        if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                            rememberedValue = new OwnerStateUpdater(viewModel, 1);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ClickAction onClick = (ClickAction) rememberedValue;
                        composer.endReplaceGroup();
                        // Only the click action and the content lambda carry data; the other
                        // arguments are passed as nulls and fixed ints, and the label comes from a
                        // shared static lambda.
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                                NewVoiceCloneComposables.navigationButtonContent, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    // Returning Unit after either path meets the ComposeFunction2 contract; the
                    // caller cannot tell whether the group was skipped.
                    return Unit.INSTANCE;
                }
            // Same remember-then-button pattern as case 0, but with a TalentStore target and a
            // StateUpdater click action.
            case 1:
                {
                    Composer composer = (Composer) composerObj;
                    int flags = ((Number) flagsObj).intValue();
                    if ((flags & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1233110738, flags, -1,
                                    "com.gartavo.ealive.feature.clone.VoiceClonesScreen.<anonymous> (VoiceClonesScreen.kt:88)");
                        }
                        composer.startReplaceGroup(1122992402);
                        TalentStore store = (TalentStore) this.target;
                        boolean changed = composer.changedInstance(store);
                        Object rememberedValue = composer.rememberedValue();
                        // A StateUpdater built from the store and 1 is cached until a different
                        // store instance is composed here.
                        if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                            rememberedValue = new StateUpdater(store, 1);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ClickAction onClick = (ClickAction) rememberedValue;
                        composer.endReplaceGroup();
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                                VoiceClonesComposables.actionButtonContent, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Text-only branch: there is no replace group and nothing is remembered, so it only
            // reads the Talent and the current theme.
            case 2:
                {
                    Composer composer = (Composer) composerObj;
                    int flags = ((Number) flagsObj).intValue();
                    if ((flags & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(358970951, flags, -1,
                                    "com.gartavo.ealive.feature.live.AddTalentRow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiveSetupScreen.kt:606)");
                        }
                        String title = ((Talent) this.target).title;
                        // A null title falls back to a fixed placeholder label, so Text never
                        // receives null.
                        String text = title == null ? "未命名" : title;
                        MaterialTheme theme = MaterialTheme.INSTANCE;
                        int stable = MaterialTheme.$stable;
                        // Typography and color scheme are both read through the composer with
                        // MaterialTheme.$stable, so the text takes the current theme's body-medium
                        // style and on-surface color.
                        TextStyle bodyMedium = theme.getTypography(composer, stable).getBodyMedium();
                        TextKt.Text__4IGK_g(text, null, theme.getColorScheme(composer, stable).getOnSurface_0d7_KjU(), 0L, null,
                                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 0, 0, 65530);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // LiveSetupViewModel branch; its RefreshAction is cached the same way as the other
            // buttons and dropped when the view model instance changes.
            case 3:
                {
                    Composer composer = (Composer) composerObj;
                    int flags = ((Number) flagsObj).intValue();
                    if ((flags & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-2143658690, flags, -1,
                                    "com.gartavo.ealive.feature.live.LiveSetupScreen.<anonymous> (LiveSetupScreen.kt:117)");
                        }
                        composer.startReplaceGroup(1717459390);
                        LiveSetupViewModel viewModel = (LiveSetupViewModel) this.target;
                        boolean changed = composer.changedInstance(viewModel);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                            rememberedValue = new RefreshAction(viewModel, 1);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ClickAction onClick = (ClickAction) rememberedValue;
                        composer.endReplaceGroup();
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                                ComposableLambdas.setupRowLambda, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Text-only branch for a LogFileEntry. Nothing is remembered, so the message is
            // rebuilt from the file name on each composition that is not skipped.
            case 4:
                {
                    Composer composer = (Composer) composerObj;
                    int flags = ((Number) flagsObj).intValue();
                    if ((flags & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-416286208, flags, -1,
                                    "com.gartavo.ealive.feature.log.LogFileItem.<anonymous> (LogManagerScreen.kt:206)");
                        }
                        // The message joins the fixed prefix held in the StringBuilder, the
                        // entry's fileName and the fixed suffix through L_2.r. Unlike case 2, no
                        // text style or color is given here.
                        TextKt.Text__4IGK_g(L_2.r(new StringBuilder("确定要删除日志文件 "),
                                ((LogFileEntry) this.target).fileName, " 吗？"), null, 0L, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // LogViewModel branch. The second constructor argument of each action differs by
            // branch (2 here, 4 in the default branch) and is passed on unchanged.
            case 5:
                {
                    Composer composer = (Composer) composerObj;
                    int flags = ((Number) flagsObj).intValue();
                    if ((flags & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1736159315, flags, -1,
                                    "com.gartavo.ealive.feature.log.LogManagerScreen.<anonymous> (LogManagerScreen.kt:38)");
                        }
                        composer.startReplaceGroup(1897719592);
                        LogViewModel viewModel = (LogViewModel) this.target;
                        boolean changed = composer.changedInstance(viewModel);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                            rememberedValue = new LogManagerAction(viewModel, 2);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ClickAction onClick = (ClickAction) rememberedValue;
                        composer.endReplaceGroup();
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                                LogManagerComposables.actionButtonContent, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // FeedbackViewModel branch, caching a FeedbackBackHandler as the click action until
            // the view model instance changes.
            case 6:
                {
                    Composer composer = (Composer) composerObj;
                    int flags = ((Number) flagsObj).intValue();
                    if ((flags & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-387980808, flags, -1,
                                    "com.gartavo.ealive.feature.pages.FeedbackScreen.<anonymous> (FeedbackScreen.kt:57)");
                        }
                        composer.startReplaceGroup(-1432354882);
                        FeedbackViewModel viewModel = (FeedbackViewModel) this.target;
                        boolean changed = composer.changedInstance(viewModel);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                            rememberedValue = new FeedbackBackHandler(viewModel, 1);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ClickAction onClick = (ClickAction) rememberedValue;
                        composer.endReplaceGroup();
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                                FeedbackDialogProperties.actionButtonContent, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // TalentViewModel branch; the click action is a DelegateAction built with the view
            // model and 1.
            case 7:
                {
                    Composer composer = (Composer) composerObj;
                    int flags = ((Number) flagsObj).intValue();
                    if ((flags & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1251622434, flags, -1,
                                    "com.gartavo.ealive.feature.talent.TalentCreateScreen.<anonymous> (TalentCreateScreen.kt:166)");
                        }
                        composer.startReplaceGroup(-422776379);
                        TalentViewModel viewModel = (TalentViewModel) this.target;
                        boolean changed = composer.changedInstance(viewModel);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                            rememberedValue = new DelegateAction(viewModel, 1);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ClickAction onClick = (ClickAction) rememberedValue;
                        composer.endReplaceGroup();
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                                TalentComposables2.actionButtonContent, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // TalentDetailViewModel branch; its click action is an OptionsContinuation, cached
            // under the same instance check.
            case 8:
                {
                    Composer composer = (Composer) composerObj;
                    int flags = ((Number) flagsObj).intValue();
                    if ((flags & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1787821958, flags, -1,
                                    "com.gartavo.ealive.feature.talent.TalentIndexScreen.<anonymous> (TalentIndexScreen.kt:49)");
                        }
                        composer.startReplaceGroup(-1374532237);
                        TalentDetailViewModel viewModel = (TalentDetailViewModel) this.target;
                        boolean changed = composer.changedInstance(viewModel);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                            rememberedValue = new OptionsContinuation(viewModel, 1);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ClickAction onClick = (ClickAction) rememberedValue;
                        composer.endReplaceGroup();
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                                PreviewComposables.actionButtonContent, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Handles variant 9 and every other value, negative ones included, so the target must
            // then be a UserViewModel.
            default:
                {
                    Composer composer = (Composer) composerObj;
                    int flags = ((Number) flagsObj).intValue();
                    if ((flags & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-361882503, flags, -1,
                                    "com.gartavo.ealive.feature.user.UserScreen.<anonymous>.<anonymous> (UserScreen.kt:84)");
                        }
                        composer.startReplaceGroup(281351082);
                        UserViewModel viewModel = (UserViewModel) this.target;
                        boolean changed = composer.changedInstance(viewModel);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                            // UserAction gets 4 as its second argument. The cached instance lasts
                            // until a different UserViewModel instance is composed here.
                            rememberedValue = new UserAction(viewModel, 4);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ClickAction onClick = (ClickAction) rememberedValue;
                        composer.endReplaceGroup();
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                                UserComposables.actionButtonContent, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
