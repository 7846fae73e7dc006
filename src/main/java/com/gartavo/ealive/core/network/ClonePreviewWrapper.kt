package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkClonePreview
import kotlinx.coroutines.coroutineScope

internal class ClonePreviewWrapper(
    private val service: ApiRepository,
    private val cloneId: String,
    private val text: String,
    private val voiceId: String,
) {
    /**
     * Returns Result.failure instead of throwing when the preview fails, including when code is 1
     * but data is null.
     */
    suspend operator fun invoke(): Result<NetworkClonePreview> =
        coroutineScope {
            try {
                Result.success(
                    ClonePreviewRequest(
                        service = service,
                        cloneId = cloneId,
                        text = text,
                        voiceId = voiceId,
                    )()
                )
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
}
