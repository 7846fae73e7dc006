package app.clone.ui

import app.result.CloneVoicesError
import app.result.CloneVoicesSuccess
import kotlinx.coroutines.flow.FlowCollector

class LoadClonesFlowRoutine(
    private val viewModel: VoiceCloneViewModel2
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val result = viewModel.repository.listCloneVoices()
        // A failed request is emitted as a failure value, so the screen shows its error state.
        collector.emit(result.fold({ CloneVoicesSuccess(it) }, { CloneVoicesError(it.message) }))
    }
}
