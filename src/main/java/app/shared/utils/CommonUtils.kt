/*
 * Picks the Compose dialog or bottom sheet that matches a TalentDialogEvent, and declares two
 * abstract callbacks that subclasses must supply. The static dispatcher branches on the event's
 * type. It shows a text editor for content, reference and guide edits, a delay or value dialog for
 * segment numbers, a confirm AlertDialog for deletions and removals, and a batch delay sheet for
 * SingletonEvent.BatchDelay. Each confirm action is built from talentState, closeHandler and,
 * where the branch needs them, talentId or voiceCharacterId. Every dialog it shows receives
 * closeHandler as its dismiss path.
 */
package app.shared.utils

import talent.ui.TalentDialogEvent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import talent.ui.ConfirmDialogState
import talent.ui.GuideDelete
import talent.ui.GuideEdit
import talent.ui.LocalAudioDelete
import talent.ui.RefDelete
import talent.ui.RefEdit
import talent.ui.SegmentContentEdit
import talent.ui.SegmentDelayEdit
import talent.ui.SegmentDelete
import talent.ui.SegmentValueEdit
import talent.ui.SingletonEvent
import talent.ui.TalentViewModel2
import app.clone.ui.TextEditDialog
import feature.talent.components.BatchDelaySheet
import app.talent.dialogs.ButtonLabelContent
import app.talent.dialogs.ComposableButtonContent
import app.talent.dialogs.DialogTextLambdas
import app.talent.dialogs.SegmentDelayDialog
import app.talent.dialogs.SegmentValueDialog
import app.talent.dialogs.IndexedConfirmButton
import app.talent.dialogs.ResourceEditAction
import app.talent.dialogs.SegmentDeleteButton
import app.talent.dialogs.SegmentEditAction
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Collections

/**
 * Subclasses implement only the two abstract callbacks at the bottom. The dialog dispatcher lives
 * in the companion, so callers reach it without an instance.
 */
abstract class CommonUtils {
    companion object {
        const val DEFAULT_FLAG_A = 0
        const val DEFAULT_FLAG_B = 0
        const val DEFAULT_FLAG_C = 0

        /**
         * Not every parameter is used by every branch. voiceCharacterId is read only for
         * ConfirmDialogState, and segmentCount only for BatchDelay. The reference, guide and
         * local-audio branches ignore talentId. Any new branch must decide which of these ids its
         * action needs.
         */
        @JvmStatic
        @Composable
        fun showTalentDialog(
            event: TalentDialogEvent,
            talentId: Int,
            voiceCharacterId: Int,
            segmentCount: Int,
            talentState: TalentViewModel2,
            closeHandler: () -> Unit,
        ) {
            // Events that carry data are matched by type with `is`. SingletonEvent entries are
            // matched by equality, because each is a single shared object.
            when (event) {
                is SegmentContentEdit -> {
                    // A negative `id` opens the dialog in add mode; zero or more means
                    // editing an existing segment.
                    val isEdit = event.id >= 0
                    val title = if (isEdit) "编辑内容" else "添加段落"
                    // The remember keys decide when the confirm action is rebuilt. The action must
                    // be recreated whenever the event, handler, state or talent id changes, or it
                    // would act on stale values.
                    val confirmAction = remember(
                        event, closeHandler, talentState, talentId
                    ) {
                        // This four-argument form puts talentId first. The delay and value
                        // branches below use a five-argument form that starts with talentState and
                        // ends with a 1 or a 2, so argument order matters when copying a branch.
                        SegmentEditAction(
                            talentId, event, closeHandler, talentState
                        )
                    }
                    // The editor is prefilled with event.content in both add and edit mode. The
                    // title is the only part that changes with the sign of the id.
                    TextEditDialog(
                        title,
                        event.content,
                        closeHandler,
                        confirmAction,
                        "请输入段落内容...",
                        500
                    )
                }

                is SegmentDelayEdit -> {
                    // The keys match those of the content branch, so a new SegmentDelayEdit
                    // instance rebuilds the action even if its delay is unchanged.
                    val onConfirm = remember(
                        event, closeHandler, talentState, talentId
                    ) {
                        SegmentEditAction(
                            talentState,
                            event,
                            talentId,
                            closeHandler,
                            1
                        )
                    }
                    // The dialog starts from event.delay. onConfirm is the remembered action, so
                    // recomposition with the same keys reuses the same object.
                    SegmentDelayDialog(closeHandler, onConfirm, event.delay)
                }

                is SegmentValueEdit -> {
                    // This branch follows the same shape as the delay branch. The only differences
                    // are the trailing 2 passed to SegmentEditAction and the dialog that receives
                    // the action.
                    val onConfirm = remember(
                        event, closeHandler, talentState, talentId
                    ) {
                        SegmentEditAction(
                            talentState,
                            event,
                            talentId,
                            closeHandler,
                            2
                        )
                    }
                    // The dialog starts from event.value rather than from any value stored in
                    // talentState.
                    SegmentValueDialog(closeHandler, onConfirm, event.value)
                }

                is SegmentDelete -> AlertDialog(onDismissRequest = closeHandler,
                    confirmButton = {
                        SegmentDeleteButton(
                            talentId, event, closeHandler, talentState
                        )()
                    },
                    dismissButton = {
                        ButtonLabelContent(4, closeHandler).invoke(currentComposer, 0)
                    },
                    title = DialogTextLambdas.firstDialogTitle,
                    text = DialogTextLambdas.firstDialogText)

                is RefEdit -> {
                    // Reference edits switch on `index`, not `id`. For example, an index of -1
                    // gives the add title, while 0 or 3 gives the edit title.
                    val isEdit = event.index >= 0
                    val title = if (isEdit) "编辑参考资料" else "添加参考资料"
                    // `talentId` is not a key here because this action is built without it.
                    val confirmAction =
                        remember(
                            event, closeHandler, talentState
                        ) {
                            // The guide branch builds the same action with 1 in this first
                            // position. Keep these selectors distinct, because this is the only
                            // argument that differs between the two branches.
                            ResourceEditAction(
                                0, event, closeHandler, talentState
                            )
                        }
                    TextEditDialog(
                        title,
                        event.content,
                        closeHandler,
                        confirmAction,
                        "请输入内容...",
                        500
                    )
                }

                is RefDelete -> {
                    // Unlike the edit branches, the delete confirmations are not wrapped in
                    // remember. Their button content is recreated each time the confirmButton slot
                    // composes.
                    AlertDialog(
                        onDismissRequest = closeHandler,
                        confirmButton = {
                            ComposableButtonContent(
                                talentState, event, closeHandler, 2
                            ).invoke(currentComposer, 0)
                        },
                        dismissButton = {
                            ButtonLabelContent(5, closeHandler).invoke(currentComposer, 0)
                        },
                        title = DialogTextLambdas.removeReferenceTitle,
                        text = DialogTextLambdas.removeReferenceText,
                    )
                }

                is GuideEdit -> {
                    // The add/edit decision follows the same rule as RefEdit: a negative index
                    // selects the add title.
                    val isEdit = event.index >= 0
                    val title = if (isEdit) "编辑场控话术" else "添加场控话术"
                    val confirmAction = remember(
                        event, closeHandler, talentState
                    ) {
                        ResourceEditAction(
                            1, event, closeHandler, talentState
                        )
                    }
                    TextEditDialog(
                        title,
                        event.content,
                        closeHandler,
                        confirmAction,
                        "请输入内容...",
                        500
                    )
                }

                is GuideDelete -> {
                    // ComposableButtonContent gets 0 here, 1 for local audio and 2 for references.
                    // ButtonLabelContent gets a different number, from 0 to 5, in each of the six
                    // AlertDialog branches.
                    AlertDialog(onDismissRequest = closeHandler,
                        confirmButton = {
                            ComposableButtonContent(
                                talentState, event, closeHandler, 0
                            ).invoke(currentComposer, 0)
                        },
                        dismissButton = {
                            ButtonLabelContent(0, closeHandler).invoke(currentComposer, 0)
                        },
                        title = DialogTextLambdas.removeGuideTitle,
                        text = DialogTextLambdas.removeGuideText)
                }

                is LocalAudioDelete -> AlertDialog(onDismissRequest = closeHandler,
                    confirmButton = {
                        ComposableButtonContent(
                            talentState, event, closeHandler, 1
                        ).invoke(currentComposer, 0)
                    },
                    dismissButton = {
                        ButtonLabelContent(1, closeHandler).invoke(currentComposer, 0)
                    },
                    title = DialogTextLambdas.removeLocalAudioTitle,
                    text = DialogTextLambdas.removeLocalAudioText)

                is ConfirmDialogState -> AlertDialog(onDismissRequest = closeHandler,
                    confirmButton = {
                        IndexedConfirmButton(
                            voiceCharacterId, 0, closeHandler, talentState
                        )()
                    },
                    dismissButton = {
                        ButtonLabelContent(2, closeHandler).invoke(currentComposer, 0)
                    },
                    title = DialogTextLambdas.fifthDialogTitle,
                    text = DialogTextLambdas.fifthDialogText)

                // This branch passes talentId with 1. The ConfirmDialogState branch above passes
                // voiceCharacterId with 0 to the same IndexedConfirmButton.
                SingletonEvent.RemoveConfirm -> AlertDialog(onDismissRequest = closeHandler,
                    confirmButton = {
                        IndexedConfirmButton(
                            talentId, 1, closeHandler, talentState
                        )()
                    },
                    dismissButton = {
                        ButtonLabelContent(3, closeHandler).invoke(currentComposer, 0)
                    },
                    title = DialogTextLambdas.sixthDialogTitle,
                    text = DialogTextLambdas.sixthDialogText)

                SingletonEvent.BatchDelay -> {
                    // The event object is not a key because BatchDelay is a single shared value;
                    // only the state, handler and talent id can change the apply action.
                    val onApply = remember(
                        talentState, closeHandler, talentId
                    ) {
                        // The action is built from talentId, a fixed 5, talentState and
                        // closeHandler. It is created once per change of those keys.
                        androidx.compose.foundation.ComposeActionLambda(
                            talentId,
                            5,
                            talentState,
                            closeHandler
                        )
                    }
                    // segmentCount is passed to the sheet. The wrapping lambda is new on each
                    // composition, but it forwards the sheet's argument to the remembered onApply.
                    BatchDelaySheet(segmentCount, { onApply(it) }, closeHandler)
                }

                // None renders nothing, so while the event is None no dialog from this dispatcher
                // is on screen.
                SingletonEvent.None -> {}
            }
        }

        // The other members here were kotlin stdlib, kotlinx-serialization, okio, okhttp, emoji2
        // and coil internals; the real libraries run those, so they are left out.
    }

    /**
     * Must be implemented by every concrete subclass. It receives the typeface together with a
     * bold flag, and nothing in the dialog dispatcher calls it.
     */
    abstract fun onFontApplied(typeface: Typeface, bold: Boolean)
    /**
     * Must be implemented by every concrete subclass. It receives a single Int, and it is not
     * called from showTalentDialog.
     */
    abstract fun onValueChanged(value: Int)
}
