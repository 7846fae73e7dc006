/*
 * Holds the title and body composables of the talent dialogs as paired fields. They are created
 * once, so AlertDialog slots receive the same lambda instances on every composition.
 */
package app.talent.dialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Titles and texts of the talent detail dialogs, in the order of [ButtonLabelLambdas]. */
object DialogTextLambdas {
    @JvmField val firstDialogTitle: @Composable () -> Unit = { Text("删除段落") }
    @JvmField val firstDialogText: @Composable () -> Unit = { Text("确定要删除这条段落吗？") }
    @JvmField val removeReferenceTitle: @Composable () -> Unit = { Text("删除参考资料") }
    @JvmField val removeReferenceText: @Composable () -> Unit = { Text("确定要删除这条参考资料吗？") }
    @JvmField val removeGuideTitle: @Composable () -> Unit = { Text("删除场控话术") }
    @JvmField val removeGuideText: @Composable () -> Unit = { Text("确定要删除这条场控话术吗？") }
    @JvmField val removeLocalAudioTitle: @Composable () -> Unit = { Text("删除本地音频") }
    @JvmField val removeLocalAudioText: @Composable () -> Unit = { Text("确定要删除这个本地音频吗？") }
    @JvmField val fifthDialogTitle: @Composable () -> Unit = { Text("切换声音角色") }
    @JvmField val fifthDialogText: @Composable () -> Unit = { Text("确定要切换为所选的声音角色吗？") }
    @JvmField val sixthDialogTitle: @Composable () -> Unit = { Text("深度训练") }
    /**
     * This is the only body text that describes a consequence besides the action itself, the
     * clearing of the model's local audio cache.
     */
    @JvmField val sixthDialogText: @Composable () -> Unit = { Text("提交训练后会清理该模型的本地音频缓存，确定提交吗？") }
}
