/*
 * Builds and sends one chat message through the client's ChatApi and returns the server's
 * NetworkChat, throwing ApiException on failure.
 */
package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkChat
import org.json.JSONArray

internal class SendChatRequest(
    private val nicknameSuffix: List<String>,
    private val client: ChatNetworkClient,
    private val name: String,
    private val content: String,
    private val type: String,
    private val talentId: Int,
    private val platform: String,
    private val subVoiceCharacterId: Int,
) {
    suspend operator fun invoke(): NetworkChat {
        // The nickname suffixes are serialized into one JSON array string and sent as a single
        // parameter.
        val nicknameSuffixJson = JSONArray(nicknameSuffix).toString()
        // The first argument is always passed as a fixed 0, ahead of the caller-supplied values.
        val response = client.api.sendMessage(
            0,
            name,
            content,
            type,
            talentId,
            nicknameSuffixJson,
            platform,
            subVoiceCharacterId,
        )
        // Success needs both code 1 and non-null data. An empty msg is replaced by a fixed
        // fallback, so code 0 with msg "" throws with the fallback text.
        return if (response.code == 1 && response.data != null) {
            response.data
        } else {
            throw ApiException(response.msg.ifEmpty { "发送消息失败" })
        }
    }
}
