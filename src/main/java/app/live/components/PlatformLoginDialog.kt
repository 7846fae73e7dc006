package app.live.components

import android.content.Intent
import android.net.Uri
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * Tells the user to sign in to (or register with) the live platform before going live: the
 * confirm button opens [registerUrl] in the browser, a second button [loginUrl] when one is given.
 */
@Composable
fun PlatformLoginDialog(
    show: Boolean,
    loginUrl: String,
    registerUrl: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    if (!show) return
    val context = LocalContext.current
    val open = { url: String ->
        if (url.isNotEmpty()) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("前往登录") },
        text = { Text("开播前请先在浏览器中登录直播平台账号（没有账号请先注册）。开播后悬浮窗会打开平台页面，登录状态将沿用。") },
        confirmButton = {
            TextButton(onClick = {
                open(registerUrl)
                onConfirm()
            }) { Text("打开平台") }
        },
        dismissButton = {
            if (loginUrl.isNotEmpty()) {
                TextButton(onClick = {
                    open(loginUrl)
                    onConfirm()
                }) { Text("登录") }
            } else {
                TextButton(onClick = onDismiss) { Text("取消") }
            }
        },
    )
}
