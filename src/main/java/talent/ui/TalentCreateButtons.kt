package talent.ui

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.FilePickAction
import app.clone.ui.VoiceCloneAction

/**
 * 创建按钮组: the image source choice of the AI帮写 sheet, from the gallery ([onBatchImport], a
 * GetContent launcher) or the camera ([onAiWrite] takes the picture, [onCreateTalent] asks for the
 * camera permission). [nameState] is the chooser's visibility, [contentState] the pending camera
 * Uri and [loadingState] the error text.
 */
internal class TalentCreateButtons(
    private val onBatchImport: ActivityResultLauncher<String>,
    private val context: Context,
    private val onAiWrite: ActivityResultLauncher<Uri>,
    private val onCreateTalent: ActivityResultLauncher<String>,
    private val nameState: MutableState<Any?>,
    private val contentState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // 点击回调只在依赖变化时重建
            val batchImportClick = remember(onBatchImport) {
                // Rebuilt only when onBatchImport changes, so recomposition reuses the same click
                // instance.
                FilePickAction(onBatchImport, nameState, 1)
            }
            // Both buttons fill the column width and sit 4dp apart, so they stack as two
            // full-width rows.
            TextButton(
                onClick = batchImportClick,
                modifier = Modifier.fillMaxWidth(),
                content = { Text("从相册选择") }
            )

            // Keyed on context, onAiWrite and onCreateTalent; a change to any of them creates a
            // new click instance.
            val aiWriteClick = remember(context, onAiWrite, onCreateTalent) {
                VoiceCloneAction(context, onAiWrite, onCreateTalent, nameState, contentState, loadingState)
            }
            TextButton(
                onClick = { aiWriteClick() },
                modifier = Modifier.fillMaxWidth(),
                content = { Text("拍照") }
            )
        }
    }
}
