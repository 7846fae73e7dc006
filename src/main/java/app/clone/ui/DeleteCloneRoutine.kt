/*
 * Deletes one cloned voice through the repository, then drops it from the cached list in state
 * rather than reloading. isSubmitting is set for the request and cleared on either outcome. A
 * failure stores the exception message, or a fixed fallback text when that message is null.
 */
package app.clone.ui

import app.result.CloneVoicesSuccess
import app.voice.VoiceCharacter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class DeleteCloneRoutine(
    private val viewModel: VoiceCloneViewModel2,
    private val cloneId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.state.update { it.copy(isSubmitting = true) }
        val result = viewModel.repository.deleteCloneVoice(cloneId)
        if (result.isSuccess) {
            // The list is read after the request returns. If the current result is not a success,
            // the list becomes an empty success.
            val currentState = viewModel.state.value.cloneVoicesResult
            @Suppress("UNCHECKED_CAST")
            val currentList = ((currentState as? CloneVoicesSuccess<*>)?.items as List<VoiceCharacter>?)
                ?.filter { it.id != cloneId } ?: emptyList()
            viewModel.state.update {
                it.copy(
                    cloneVoicesResult = CloneVoicesSuccess(currentList),
                    isSubmitting = false
                )
            }
        }
        result.exceptionOrNull()?.let { e ->
            viewModel.state.update { it.copy(isSubmitting = false, error = e.message ?: "删除失败") }
        }
    }
}
