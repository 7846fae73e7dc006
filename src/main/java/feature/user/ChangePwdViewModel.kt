/*
 * Checks the three password inputs and runs the change-password flow through one MutableStateFlow
 * of ChangePwdUiState. submit writes all three field errors at once and clears the global error.
 * It launches SubmitPasswordChangeAction only when every check passes. That action and
 * clearFieldError update the same mutableState.
 */
package feature.user

import androidx.lifecycle.ViewModel
import app.audio2.AuthRepository
import app.audio2.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import app.login.errorMessage
import app.validation.validatePassword
import kotlinx.coroutines.launch

class ChangePwdViewModel(
    val authRepository: AuthRepository,
    val userRepository: UserRepository,
) : ViewModel() {
    val mutableState = MutableStateFlow(
        ChangePwdUiState(
            loading = false,
            successfulChangePassword = false,
            oldPasswordError = null,
            newPasswordError = null,
            reNewPasswordError = null,
            globalError = null,
        ),
    )
    /**
     * uiState refers to the same MutableStateFlow instance as mutableState, not to a separate
     * copy.
     */
    val uiState = mutableState

    /**
     * Accepts the keys "oldPassword", "newPassword", "reNewPassword" and "global"; any other
     * string leaves the state unchanged.
     */
    fun clearFieldError(field: String) {
        mutableState.update { state ->
            when (field) {
                "oldPassword" -> state.copy(oldPasswordError = null)
                "newPassword" -> state.copy(newPasswordError = null)
                "reNewPassword" -> state.copy(reNewPasswordError = null)
                "global" -> state.copy(globalError = null)
                else -> state
            }
        }
    }

    /**
     * Checks the three fields, each error going to its own slot, and submits them in
     * viewModelScope when all pass.
     */
    fun submit(oldPassword: String, newPassword: String, reNewPassword: String) {
        val oldError = if (oldPassword.isBlank()) "请输入原密码" else null
        // A null result from errorMessage counts as a valid new password in the check below.
        val newError = validatePassword(newPassword).errorMessage()
        // The blank check comes first, so an empty confirmation reports the missing-input message
        // rather than the mismatch message.
        val reNewError = when {
            reNewPassword.isBlank() -> "请再次输入新密码"
            reNewPassword != newPassword -> "两次输入的密码不一致"
            else -> null
        }
        mutableState.update {
            // globalError is reset here so an earlier server error does not stay on screen next to
            // the new field results.
            it.copy(oldPasswordError = oldError, newPasswordError = newError, reNewPasswordError = reNewError, globalError = null)
        }
        if (oldError == null && newError == null && reNewError == null) {
            // Runs in viewModelScope, so the request is cancelled if the ViewModel is cleared.
            viewModelScope.launch { SubmitPasswordChangeAction(this@ChangePwdViewModel, oldPassword, newPassword, reNewPassword)() }
        }
    }
}
