/*
 * Saves new reference text for one cloned voice through the repository, then rewrites that voice's
 * refText in the cached list instead of reloading it. isSubmitting is set during the request and
 * cleared either way. A failure stores the exception message, or a fixed fallback text.
 */
package app.clone.ui

import app.result.CloneVoicesSuccess
import app.voice.VoiceCharacter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class UpdateCloneRoutine(
    private val viewModel: VoiceCloneViewModel2,
    private val cloneId: Int,
    private val refText: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.state.update { it.copy(isSubmitting = true) }
        val result = viewModel.repository.updateRefText(cloneId, refText)
        if (result.isSuccess) {
            val currentState = viewModel.state.value.cloneVoicesResult
            @Suppress("UNCHECKED_CAST")
            val currentList = ((currentState as? CloneVoicesSuccess<*>)?.items as List<VoiceCharacter>?)?.map {
                if (it.id == cloneId) it.copy(refText = refText) else it
            } ?: emptyList()
            viewModel.state.update {
                it.copy(cloneVoicesResult = CloneVoicesSuccess(currentList), isSubmitting = false)
            }
        }
        result.exceptionOrNull()?.let { e ->
            viewModel.state.update { it.copy(isSubmitting = false, error = e.message ?: "更新失败") }
        }
    }
}
