package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkChat
import org.json.JSONArray

internal class SendChatRequest(
    private val items: List<String>,
    private val client: ChatNetworkClient,
    private val sessionId: String,
    private val mode: String,
    private val prompt: String,
    private val limit: Int,
    private val language: String,
    private val offset: Int,
) {
    suspend operator fun invoke(): NetworkChat {
        // The whole message list is serialized into one JSON array string and sent as a single
        // parameter.
        val jsonMessages = JSONArray(items).toString()
        val response = client.api.sendMessage(
            0,
            sessionId,
            mode,
            prompt,
            limit,
            jsonMessages,
            language,
            offset,
        )
        // Success needs both code 1 and non-null data; otherwise an ApiException is thrown, with a
        // fixed fallback text when msg is empty.
        return if (response.code == 1 && response.data != null) {
            response.data
        } else {
            throw ApiException(response.msg.ifEmpty { "发送消息失败" })
        }
    }
}
