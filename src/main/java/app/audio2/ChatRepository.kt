/*
 * Sends a chat message through the network client and keeps only the reply text and audio source
 * from a successful response as a Chat; failures pass through unchanged.
 */
package app.audio2

import app.voice.Chat
import com.gartavo.ealive.core.network.ChatNetworkClient

/**
 * 聊天仓储实现
 * 处理聊天消息发送
 */
class ChatRepository(private val api: ChatNetworkClient) {

    suspend fun sendChat(
        name: String,
        content: String,
        type: String,
        talentId: Int,
        nicknameSuffix: List<String>,
        platform: String,
        subVoiceCharacterId: Int
    ): Result<Chat> = api
        .sendChat(name, content, type, talentId, nicknameSuffix, platform, subVoiceCharacterId)
        .map { Chat(it.replyContent, it.audioSrc) }
}
