/*
 * Holds the change-password screen state: loading and success flags, plus a nullable error text
 * for each field and one global error.
 */
package feature.user

data class ChangePwdUiState(
    val loading: Boolean,
    val successfulChangePassword: Boolean,
    val oldPasswordError: String?,
    val newPasswordError: String?,
    val reNewPasswordError: String?,
    val globalError: String?,
)
