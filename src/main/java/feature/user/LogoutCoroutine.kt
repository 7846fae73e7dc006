/*
 * Logs out via authRepository under the loading flag, turning any failure into the alert message.
 */
package feature.user

suspend fun logoutCoroutine(viewModel: UserViewModel) {
    viewModel.loadingState.value = true
    viewModel.authRepository.logoutLogged()
        .onFailure { e ->
            viewModel.errorMessageState.value = e.message ?: "退出登录失败，请重试"
        }
    viewModel.loadingState.value = false
}
