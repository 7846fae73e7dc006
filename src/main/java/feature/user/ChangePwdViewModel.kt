package feature.user

import androidx.lifecycle.ViewModel
import app.audio2.AuthRepository
import app.audio2.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ChangePwdViewModel(
    val authRepository: AuthRepository,
    val userRepository: UserRepository,
) : ViewModel() {
    /**
     * Starts with no error and nothing in progress.
     */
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
     * This is the same flow object as mutableState.
     */
    val uiState = mutableState

    /**
     * Keys must match exactly. An unknown key leaves the state unchanged rather than failing.
     * "global" clears the form-wide error.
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
}
