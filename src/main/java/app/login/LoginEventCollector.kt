package app.login

class LoginEventCollector(
    private val viewModel: AuthViewModel,
    private val onSuccess: () -> Unit
) {
    suspend fun collect() {
        // Only LoginSuccess triggers onSuccess. Any other event is consumed without action.
        viewModel.eventFlow.collect {
            when (it) {
                is AuthEvent.LoginSuccess -> {
                    onSuccess()
                }
                is AuthEvent.Error -> {

                }
                else -> {

                }
            }
        }
    }
}
