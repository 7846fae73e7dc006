/*
 * Shows one fixed line of explanatory text for the developer console card, styled as medium body
 * text in the primary-container content color.
 */
package app.developer.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * DeveloperConsoleCardContent - 开发者控制台卡片内容组件
 *
 * 这是一个用于显示开发者控制台说明信息的卡片内容组件。
 */
object DeveloperConsoleCardContent {

    /**
     * 显示开发者控制台卡片内容的组合函数
     */
    @Composable
    fun ColumnScope.Content() {
        // The 16dp padding is applied to the text itself, so the caller's Column adds no inset of
        // its own.
        Text(
            text = "这里是开发者测试功能的导航页面，可以快速访问各种测试功能。",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            modifier = Modifier.padding(16.dp)
        )
    }
}
