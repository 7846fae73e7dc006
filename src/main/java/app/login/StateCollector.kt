/*
 * Watches the forget-password events and calls onClick on each ResetSuccess, ignoring every other
 * event.
 */
package app.login

object StateCollector {
    suspend fun collect(model: ForgetPasswordViewModel, onClick: () -> Unit) {
        // Suspends the caller until the flow completes or the coroutine is cancelled.
        model.eventFlow.collect { event ->
            when (event) {
                is ForgetPasswordEvent.ResetSuccess -> onClick.invoke()
                else -> {}
            }
        }

    }
}
