package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkChat
import kotlinx.coroutines.coroutineScope

internal class SendChatWrapper(
    private val items: List<String>,
    private val client: ChatNetworkClient,
    private val sessionId: String,
    private val mode: String,
    private val prompt: String,
    private val limit: Int,
    private val language: String,
    private val offset: Int,
) {
    /**
     * Runs SendChatRequest with the same arguments and returns any exception as Result.failure
     * instead of throwing. This includes the ApiException for a code other than 1 or missing data.
     */
    suspend operator fun invoke(): Result<NetworkChat> =
        coroutineScope {
            try {
                Result.success(
                    SendChatRequest(
                        items = items,
                        client = client,
                        sessionId = sessionId,
                        mode = mode,
                        prompt = prompt,
                        limit = limit,
                        language = language,
                        offset = offset,
                    ).invoke()
                )
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
}
