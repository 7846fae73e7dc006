package feature.user

class LogoutAction(
    private val viewModel: ChangePwdViewModel,
) {
    suspend operator fun invoke() {
        // Remote logout runs first; the local session (token and user) is cleared either way.
        viewModel.authRepository.logoutLogged()
    }
}
