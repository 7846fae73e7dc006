/*
 * Collects the view model's auth events while its coroutine runs, calling onSuccess for each login
 * success; other events are received and dropped.
 */
package app.login

class LoginEventCollector(
    private val viewModel: LoginViewModel,
    private val onSuccess: () -> Unit
) {
    suspend fun collect() {
        viewModel.events.collect {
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
