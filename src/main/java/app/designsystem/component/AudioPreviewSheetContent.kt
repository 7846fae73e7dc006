/*
 * Shows an audio preview inside a ColumnScope, such as a sheet: an optional description followed
 * by ElAudioPlayer. The player gets source as its url, kindLabel as its title, and detail as its
 * subtitle, with an empty string when detail is null.
 */
package app.designsystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 音频预览底部抽屉内容：可选说明文字 + 播放器。 */
@Composable
fun ColumnScope.AudioPreviewSheetContent(
    description: String?,
    source: String,
    kindLabel: String,
    detail: String?,
) {
    // Horizontal padding of 20 dp and bottom padding of 28 dp leave room around the content, and
    // the width fills the parent.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 28.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null, empty or whitespace-only description drops both the text and its 20 dp spacer,
        // so the player moves to the top.
        if (!description.isNullOrBlank()) {
            Text(
                text = description,
                style = MaterialTheme.typography.bodyMedium,
                color = timeColor,
            )
            Spacer(Modifier.height(20.dp))
        }
        // 音频播放器
        ElAudioPlayer(
            url = source,
            title = kindLabel,
            subtitle = detail ?: "",
        )
    }
}
