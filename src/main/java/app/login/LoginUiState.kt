/*
 * Login screen state: current user, request in progress, error text.
 */
package app.login

import com.gartavo.ealive.core.model.User

data class LoginUiState

(
    val userInfo: User?,
    val loading: Boolean,
    val errorMessage: String?
)
