package app.audio2

import app.voice.Chat
import com.gartavo.ealive.core.network.ChatNetworkClient

/**
 * 聊天仓储实现
 * 处理聊天消息发送
 */
class ChatRepository(private val api: ChatNetworkClient) {

    /**
     * Only replyContent and audioSrc are kept from the response; a failed sendChat result passes
     * through unmapped.
     */
    suspend fun loadChat(
        authHeader: String,
        voiceSrc: String,
        content: String,
        durationSec: Int,
        voiceRefs: List<String>,
        charInfo: String,
        ttsMode: Int
    ): Result<Chat> = api
        .sendChat(authHeader, voiceSrc, content, durationSec, voiceRefs, charInfo, ttsMode)
        .map { Chat(it.replyContent, it.audioSrc) }
}
