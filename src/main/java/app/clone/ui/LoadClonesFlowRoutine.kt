package app.clone.ui

import kotlinx.coroutines.flow.FlowCollector

class LoadClonesFlowRoutine(
    private val viewModel: VoiceCloneViewModel2
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val result = viewModel.repository.listVoiceCharacters()
        // getOrThrow ends the flow with the repository's exception instead of emitting a failure
        // value.
        collector.emit(result.getOrThrow())
    }
}
