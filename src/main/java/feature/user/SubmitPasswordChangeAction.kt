/*
 * Sends one password-change request for ChangePwdViewModel. It sets loading first, then reads the
 * returned Result, either marking success or storing the failure message as globalError. Loading
 * is cleared on both paths.
 */
package feature.user

import kotlinx.coroutines.flow.update

class SubmitPasswordChangeAction(
    private val viewModel: ChangePwdViewModel,
    private val oldPassword: String,
    private val newPassword: String,
    private val reNewPassword: String,
) {
    suspend operator fun invoke() {
        viewModel.mutableState.update { state ->
            state.copy(loading = true)
        }
        // All three inputs, including the confirmation, are forwarded.
        viewModel.authRepository.changePassword(oldPassword,newPassword,reNewPassword)
            .onSuccess {
                // The success flag is set only here, on the success path.
                viewModel.mutableState.update { state ->
                    state.copy(
                        loading = false,
                        successfulChangePassword = true,
                    )
                }
            }.onFailure { exc ->
                viewModel.mutableState.update { state ->
                    state.copy(
                        loading = false,
                        globalError = exc.message ?: "密码修改失败",
                    )
                }
            }

    }
}
