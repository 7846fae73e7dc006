/*
 * Draws the body of a usage-tips card: an info icon beside a column that holds a bold label and a
 * two-line hint about bulk import and AI-assisted writing. The received ColumnScope is not used;
 * the content is a single Row.
 */
package talent.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * 使用提示卡片内容
 */
internal object TipsCardContent {
    // scope 为卡片内容的列作用域
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The 18dp icon is padded 2dp at the top, which shifts the glyph down toward the
            // label's first line under the row's Top alignment. A null contentDescription marks it
            // as decorative for accessibility services.
            Icon(
                imageVector = Icons.Filled.Info,
                contentDescription = null,
                modifier = Modifier.size(18.dp).padding(top = 2.dp),
                tint = MaterialTheme.colorScheme.secondary
            )

            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    text = "使用提示",
                    color = MaterialTheme.colorScheme.onSecondaryContainer,
                    style = MaterialTheme.typography.labelMedium.copy(
                        fontWeight = FontWeight.SemiBold
                    )
                )

                // The embedded newline splits the hint into two bullet lines inside one Text.
                val tipText = "· 有现成话术？点「批量导入」粘贴文本，每行自动成为一条\n· 没有话术？点「AI帮写」上传产品资料，AI 自动生成"
                // Uses the label's colour at 85% alpha, so the hint reads as secondary to the
                // label.
                val hintColor = MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.85f)
                Text(
                    text = tipText,
                    color = hintColor,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
