package app.clone.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

class ObserveUiRoutine(
    private val viewModel: VoiceCloneViewModel2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val upstream = flow(LoadClonesFlowRoutine(viewModel))
        // Each load result (the list or the failure) goes into the view model's state through
        // the kind 0 sink.
        upstream.collect(UiEventSink(viewModel, 0))
    }
}
