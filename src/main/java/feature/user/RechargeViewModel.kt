package feature.user

import androidx.lifecycle.ViewModel
import app.audio2.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** Recharge screen state; a non-null errorMessage is shown under the form. */
data class RechargeUiState(
    val loading: Boolean,
    val successfulActivate: Boolean,
    val errorMessage: String?,
)

/**
 * Redeems an activation code for credit. The form is checked by StateActions (recharge confirm),
 * which then launches [ActivateCoroutine].
 */
class RechargeViewModel(
    val userRepository: UserRepository,
) : ViewModel() {
    val state = MutableStateFlow(RechargeUiState(loading = false, successfulActivate = false, errorMessage = null))
    val uiState: StateFlow<RechargeUiState> = state
}

/** Sends [code] to the server; success flags the state, failure shows the server's message. */
class ActivateCoroutine(
    private val viewModel: RechargeViewModel,
    private val code: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.state.update { it.copy(loading = true, errorMessage = null) }
        viewModel.userRepository.activateCard(code)
            .onSuccess {
                viewModel.state.update { it.copy(loading = false, successfulActivate = true) }
            }.onFailure { e ->
                viewModel.state.update { it.copy(loading = false, errorMessage = e.message ?: "兑换失败") }
            }
    }
}
