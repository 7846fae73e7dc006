/*
 * Runs one login request through the view model's repository, marks loading meanwhile, and writes
 * the user or error message into its ui state; success also sends an event.
 */
package app.login

import kotlinx.coroutines.flow.update

class LoginSubmitter(
    private val viewModel: LoginViewModel,
    private val phone: String,
    private val password: String
) {
    suspend fun submit() {
        // 进入加载状态
        viewModel.mutableUiState.update { it.copy(loading = true) }

        val result = viewModel.repository.login(phone, password)
        if (result.isSuccess) {
            val user = result.getOrThrow()
            viewModel.mutableUiState.update {
                it.copy(
                    userInfo = user,
                    loading = false,
                    errorMessage = null
                )
            }
            // The channel has no buffer, so submit suspends here until a collector takes the
            // event.
            viewModel.mutableEvents.send(LoginSuccessEvent)
        } else {
            val message = result.exceptionOrNull()?.message ?: "登录失败"
            viewModel.mutableUiState.update {
                it.copy(loading = false, errorMessage = message)
            }
        }
    }
}
