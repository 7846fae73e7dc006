/*
 * Text-change handler for one password field: it stores the new text, then clears that field's
 * validation error in the view model only if one is currently set.
 */
package feature.user

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// index selects the password field: 0 old, 1 new, any other value the repeated new password
class PasswordFieldCallback(
    val viewModel: ChangePwdViewModel,
    val password: MutableState<String>,
    val uiState: State<ChangePwdUiState>,
    val index: Int,
) : (String) -> Unit {
    override fun invoke(it: String) {
        when (index) {
            0 -> {
                password.value = it
                // Checking first avoids a clearFieldError call on every keystroke when there is
                // nothing to clear.
                if (uiState.value.oldPasswordError != null) {
                    viewModel.clearFieldError("oldPassword")
                }
            }
            1 -> {
                password.value = it
                if (uiState.value.newPasswordError != null) {
                    viewModel.clearFieldError("newPassword")
                }
            }
            else -> {
                password.value = it
                if (uiState.value.reNewPasswordError != null) {
                    viewModel.clearFieldError("reNewPassword")
                }
            }
        }
    }
}
