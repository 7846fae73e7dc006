/*
 * Holds the forgot-password screen state: loading flag, reset success, error text and countdown
 * key.
 */
package app.login

data class ForgetUiState(
    val loading: Boolean,
    val successfulResetPassword: Boolean,
    val errorMessage: String?,
    val smsCountdownKey: Int
)
