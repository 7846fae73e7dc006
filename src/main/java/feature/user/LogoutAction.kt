package feature.user

class LogoutAction(
    private val viewModel: ChangePwdViewModel,
) {
    suspend operator fun invoke() {
        // Remote logout runs first. If it throws, the local session is not cleared.
        viewModel.authRepository.logout()
        viewModel.userRepository.session.clear()
    }
}
