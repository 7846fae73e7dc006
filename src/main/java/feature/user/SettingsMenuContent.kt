/*
 * Emits four settings rows in a fixed order inside the caller's Column: feedback, about us, user
 * agreement and check for updates, each calling the matching constructor callback. Dividers sit
 * only between rows, so there are three, each inset 16.dp on both sides with the caller's
 * thickness.
 */
package feature.user

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Article
import androidx.compose.material.icons.outlined.Autorenew
import androidx.compose.material.icons.outlined.Feedback
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

//设置菜单项
class SettingsMenuContent(
    val onFeedbackClick: () -> Unit,
    val dividerThickness: Dp,
    val onAboutClick: () -> Unit,
    val onAgreementClick: () -> Unit,
    val onUpdateClick: () -> Unit
) {
    @Composable
    fun ColumnScope.Content() {
        // Row order here is the on-screen order from top to bottom; a new row needs a divider
        // before it to keep the pattern.
        MenuItem(icon = Icons.Outlined.Feedback, title = "意见反馈", onClick = onFeedbackClick)
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), thickness = dividerThickness)
        MenuItem(icon = Icons.Outlined.Info, title = "关于我们", onClick = onAboutClick)
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), thickness = dividerThickness)
        MenuItem(icon = Icons.Outlined.Article, title = "用户协议", onClick = onAgreementClick)
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), thickness = dividerThickness)
        MenuItem(icon = Icons.Outlined.Autorenew, title = "检查更新", onClick = onUpdateClick)
    }
}
