/*
 * Sends each queued live message to the chat repository and reports the outcome through two
 * callbacks. onResponse receives the original message, the reply text and an optional audio
 * source, while onError receives the message and an error text. Messages wait in an unbounded
 * channel that launchDispatch drains one at a time through processAiReply.
 */
package live.session

import app.audio2.ChatRepository
import app.voice.LiveMessage
import com.gartavo.ealive.core.model.LiveConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

class AiInteractionHandler(
    scope: CoroutineScope,
    private val liveConfig: LiveConfig,
    private val talentId: Int,
    private val chatRepository: ChatRepository,
    private val onResponse: (LiveMessage, String, String?) -> Unit,
    internal val onError: (LiveMessage?, String) -> Unit
) {
    /**
     * With unlimited capacity a send never suspends, so producers are not held back by a slow chat
     * call.
     */
    internal val channel = Channel<LiveMessage>(Channel.UNLIMITED)
    var aiJob: Job? = null
    var isProcessing = false

    /**
     * Nothing but cancellation escapes this method. A failed Result and any other thrown Exception
     * both go to onError together with the message.
     */
    internal suspend fun processAiReply(message: LiveMessage) {
        try {
            chatRepository.sendChat(
                message.name,
                message.content,
                message.type,
                talentId,
                liveConfig.nicknameSuffix,
                liveConfig.platform,
                liveConfig.subVoiceCharacterId
            ).fold(
                onSuccess = { reply -> onResponse(message, reply.replyContent, reply.audioSource) },
                onFailure = { e -> onError(message, "AI交互失败: ${e.message}") }
            )
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working, because the broader Exception catch
            // below would otherwise swallow it.
            throw e
        } catch (e: Exception) {
            onError(message, "消息处理异常: ${e.message}")
        }
    }
}
