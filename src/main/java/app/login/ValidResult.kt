package app.login

import app.common.AuthState

/** The checked input passed. */
object ValidResult : AuthState() {
    override fun toString(): String = "Valid"
}

/** The message to show for a failed check, or null when the input passed. */
fun AuthState.errorMessage(): String? = (this as? ErrorState)?.message
