package app.log.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Fixed content pieces of the log list. */
object MessageHandler {
    /** The delete button's icon. */
    val content: @Composable () -> Unit = {
        Icon(Icons.Default.Delete, contentDescription = "删除", tint = MaterialTheme.colorScheme.error)
    }

    /** Label of the dismiss button of the delete confirmation. */
    val buttonLabel: @Composable RowScope.() -> Unit = { Text("取消") }
}
