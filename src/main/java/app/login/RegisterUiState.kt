/*
 * Registration screen state: busy flag, success flag, error text and countdown key.
 */
package app.login

data class RegisterUiState(
    val loading: Boolean,
    val successfulRegister: Boolean,
    val errorMessage: String?,
    val smsCountdownKey: Int,
)
