package app.clone.ui

import app.coroutines.context.FlowBuilders
import app.floating.FlowWrapper
import kotlinx.coroutines.CoroutineScope

class ObserveUiRoutine(
    private val viewModel: VoiceCloneViewModel2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val upstream = FlowBuilders.wrap(FlowWrapper(LoadClonesFlowRoutine(viewModel)))
        // Each loaded list goes into the view model's state through the kind 0 sink. A load
        // failure ends collection with that exception.
        upstream.collect(UiEventSink(viewModel, 0))
    }
}
