/*
 * Sends a chat message off the main thread: sendChat switches to the IO dispatcher and hands its
 * arguments to SendChatWrapper, which reports the outcome as a Result instead of throwing.
 */
package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkChat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatNetworkClient(
    private val builder: ApiServiceBuilder,
) {
    /**
     * Created from the builder on first access and then reused for every later call.
     */
    val api: ChatApi by lazy {
        builder.createService(ChatApi::class.java)
    }

    suspend fun sendChat(
        name: String,
        content: String,
        type: String,
        talentId: Int,
        nicknameSuffix: List<String>,
        platform: String,
        subVoiceCharacterId: Int,
    ): Result<NetworkChat> =
        withContext(Dispatchers.IO) {
            SendChatWrapper(
                nicknameSuffix = nicknameSuffix,
                client = this@ChatNetworkClient,
                name = name,
                content = content,
                type = type,
                talentId = talentId,
                platform = platform,
                subVoiceCharacterId = subVoiceCharacterId,
            ).invoke()
        }
}
