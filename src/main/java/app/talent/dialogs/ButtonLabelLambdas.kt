/*
 * Holds the confirm and dismiss button labels of the talent dialogs as composable lambdas. They
 * are created once in an object and exposed as static fields, so each dialog passes the same
 * instance as its TextButton content. Labels come in confirm and dismiss pairs, and all six
 * dismiss labels carry the same text.
 */
package app.talent.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Button labels of the talent detail dialogs, wrapped by [ComposableSingletons]. The dialogs are:
 * first = delete segment, removeReference, removeGuide, removeLocalAudio, fifth = switch voice,
 * sixth = submit deep training.
 */
object ButtonLabelLambdas {
    /**
     * Used by SegmentDeleteButton as the content of its error-coloured confirm.
     */
    @JvmField val firstDialogConfirmLabel: @Composable RowScope.() -> Unit = { Text("删除") }
    @JvmField val firstDialogDismissLabel: @Composable RowScope.() -> Unit = { Text("取消") }
    @JvmField val removeReferenceConfirmLabel: @Composable RowScope.() -> Unit = { Text("删除") }
    @JvmField val removeReferenceDismissLabel: @Composable RowScope.() -> Unit = { Text("取消") }
    @JvmField val removeGuideConfirmLabel: @Composable RowScope.() -> Unit = { Text("删除") }
    @JvmField val removeGuideDismissLabel: @Composable RowScope.() -> Unit = { Text("取消") }
    @JvmField val removeLocalAudioConfirmLabel: @Composable RowScope.() -> Unit = { Text("删除") }
    @JvmField val removeLocalAudioDismissLabel: @Composable RowScope.() -> Unit = { Text("取消") }
    /**
     * IndexedConfirmButton picks this confirm label for kind 0 and the sixth dialog's label for
     * any other kind.
     */
    @JvmField val fifthDialogConfirmLabel: @Composable RowScope.() -> Unit = { Text("确定") }
    @JvmField val fifthDialogDismissLabel: @Composable RowScope.() -> Unit = { Text("取消") }
    @JvmField val sixthDialogConfirmLabel: @Composable RowScope.() -> Unit = { Text("开始训练") }
    @JvmField val sixthDialogDismissLabel: @Composable RowScope.() -> Unit = { Text("取消") }
}
