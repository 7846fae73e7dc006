/*
 * Draws one of four small link labels, chosen by an integer kind, with a named instance in the
 * companion for each screen link.
 */
package app.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class AuthTextLambdas(val kind: Int) {
    @Composable
    operator fun invoke(scope: RowScope) {
            // Kinds 0 to 2 pick fixed labels. Any other value, including 3 and negatives, falls
            // through to the "已有账号？前往登录" label.
            when (kind) {
                0 -> Text("想起来了？前往登录", style = MaterialTheme.typography.bodySmall)
                1 -> Text("忘记密码", style = MaterialTheme.typography.bodySmall)
                2 -> Text("没有账号？立即注册", style = MaterialTheme.typography.bodySmall)
                else -> Text("已有账号？前往登录", style = MaterialTheme.typography.bodySmall)
            }
    }

    companion object {
        val loginRegisterLink = AuthTextLambdas(2)
        val registerLoginLink = AuthTextLambdas(3)

        val loginForgotLink = AuthTextLambdas(1)
        val forgetScreenLink = AuthTextLambdas(0)
    }
}
