package app.agreement

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.foundation.clickable

/**
 * Agreement line of the login and register forms: a checkbox, then the two agreement titles, each
 * opening its text.
 */
@Composable
fun LoginFeedbackBox(
    agreed: Boolean,
    onAgreementChange: (Boolean) -> Unit,
    onUserServiceClick: () -> Unit,
    onPrivacyClick: () -> Unit,
) {
    val linkStyle = MaterialTheme.typography.bodySmall.copy(
        color = MaterialTheme.colorScheme.primary,
        textDecoration = TextDecoration.Underline,
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = agreed, onCheckedChange = onAgreementChange)
        Text("我已阅读并同意", style = MaterialTheme.typography.bodySmall)
        Text("《用户服务协议》", style = linkStyle, modifier = Modifier.clickable(onClick = onUserServiceClick))
        Text("和", style = MaterialTheme.typography.bodySmall)
        Text("《隐私政策》", style = linkStyle, modifier = Modifier.clickable(onClick = onPrivacyClick))
    }
}
