package talent.ui

import app.result.CloneVoicesError
import app.result.CloneVoicesSuccess
import kotlinx.coroutines.flow.FlowCollector

/** Flow body of the talent list: emits the loaded talents, or the failure. */
class CollectTalentsJob(
    private val viewModel: TalentDetailViewModel
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val result = viewModel.talentRepository.listTalents()
        collector.emit(result.fold({ CloneVoicesSuccess(it) }, { CloneVoicesError(it.message ?: "加载失败") }))
    }
}
