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
 * 创建按钮组: the image source choice of the AI帮写 sheet, from the gallery ([galleryLauncher], a
 * GetContent launcher) or the camera ([cameraLauncher] takes the picture, [permissionLauncher] asks
 * for the camera permission).
 */
internal class TalentCreateButtons(
    private val galleryLauncher: ActivityResultLauncher<String>,
    private val context: Context,
    private val cameraLauncher: ActivityResultLauncher<Uri>,
    private val permissionLauncher: ActivityResultLauncher<String>,
    private val showImageSource: MutableState<Any?>,
    private val pendingCameraUri: MutableState<Any?>,
    private val formError: MutableState<Any?>
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // 点击回调只在依赖变化时重建
            val galleryClick = remember(galleryLauncher) {
                // Rebuilt only when galleryLauncher changes, so recomposition reuses the same click
                // instance.
                FilePickAction(galleryLauncher, showImageSource, 1)
            }
            // Both buttons fill the column width and sit 4dp apart, so they stack as two
            // full-width rows.
            TextButton(
                onClick = galleryClick,
                modifier = Modifier.fillMaxWidth(),
                content = { Text("从相册选择") }
            )

            // Keyed on context, cameraLauncher and permissionLauncher; a change to any of them
            // creates a new click instance.
            val cameraClick = remember(context, cameraLauncher, permissionLauncher) {
                VoiceCloneAction(context, cameraLauncher, permissionLauncher, showImageSource, pendingCameraUri, formError)
            }
            TextButton(
                onClick = { cameraClick() },
                modifier = Modifier.fillMaxWidth(),
                content = { Text("拍照") }
            )
        }
    }
}
