package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkChat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatNetworkClient(
    private val builder: ApiServiceBuilder,
) {
    /**
     * Created on first access and reused afterwards.
     */
    val api: ChatApi by lazy {
        builder.createService(ChatApi::class.java)
    }

    suspend fun sendChat(
        sessionId: String,
        mode: String,
        prompt: String,
        limit: Int,
        items: List<String>,
        language: String,
        offset: Int,
    ): Result<NetworkChat> =
        withContext(Dispatchers.IO) {
            // The request runs on Dispatchers.IO, so sendChat may be called from the main thread;
            // errors come back as Result.failure.
            SendChatWrapper(
                items = items,
                client = this@ChatNetworkClient,
                sessionId = sessionId,
                mode = mode,
                prompt = prompt,
                limit = limit,
                language = language,
                offset = offset,
            ).invoke()
        }
}
