package app.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Shared content lambdas of the register form. */
object RegisterScreenSingletons {
    /** Label of the "go to login" link under the register button. */
    val textButtonContent: @Composable RowScope.() -> Unit = { AuthTextLambdas.registerLoginLink(this) }
}
