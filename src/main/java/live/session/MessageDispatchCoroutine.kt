/*
 * Launches a coroutine in the given scope that drains the handler's channel in arrival order. The
 * loop ends only when the channel is closed or the job is cancelled.
 */
package live.session

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 逐条取出队列中的消息交给 AI 处理，单条失败不会中断循环
internal fun AiInteractionHandler.launchDispatch(scope: CoroutineScope) = scope.launch {
    for (message in channel) {
        try {
            processAiReply(message)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onError(message, "消息处理异常: ${e.message}")
        }
    }
}
