/*
 * Adapts SendChatRequest into a call that returns a Result, and ChatNetworkClient.sendChat calls
 * it inside the IO dispatcher.
 */
package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkChat
import kotlinx.coroutines.coroutineScope

/**
 * Holds the same arguments as SendChatRequest and passes them through unchanged, building a new
 * request on every invoke.
 */
internal class SendChatWrapper(
    private val nicknameSuffix: List<String>,
    private val client: ChatNetworkClient,
    private val name: String,
    private val content: String,
    private val type: String,
    private val talentId: Int,
    private val platform: String,
    private val subVoiceCharacterId: Int,
) {
    suspend operator fun invoke(): Result<NetworkChat> =
        coroutineScope {
            // Catching Throwable also captures cancellation, so a cancelled send is reported as a
            // failure Result and not rethrown.
            try {
                Result.success(
                    SendChatRequest(
                        nicknameSuffix = nicknameSuffix,
                        client = client,
                        name = name,
                        content = content,
                        type = type,
                        talentId = talentId,
                        platform = platform,
                        subVoiceCharacterId = subVoiceCharacterId,
                    ).invoke()
                )
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
}
