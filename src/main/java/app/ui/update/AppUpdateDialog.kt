package app.ui.update

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.voice.AppVersion

/**
 * Offers [entity] as an update: the changelog with "稍后" ([onDismiss]) and "立即更新"
 * ([onConfirm]), then the download progress while [state] is Downloading.
 */
@Composable
fun AppUpdateDialog(
    entity: AppVersion,
    state: UpdateState,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        UpdateDialogContent2(
            updateInfo = entity,
            updateState = state,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
        )
    }
}
