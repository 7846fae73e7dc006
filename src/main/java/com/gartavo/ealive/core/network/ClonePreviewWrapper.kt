/*
 * Runs ClonePreviewRequest and turns its outcome into a Result, so callers check success instead
 * of catching exceptions.
 */
package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkClonePreview
import kotlinx.coroutines.coroutineScope

internal class ClonePreviewWrapper(
    private val service: ApiRepository,
    private val refText: String,
    private val refVoiceSrc: String,
    private val cloneType: String,
) {
    suspend operator fun invoke(): Result<NetworkClonePreview> =
        coroutineScope {
            // Throwable is caught here, so ApiException, network errors and CancellationException
            // all become Result.failure rather than propagating to the caller.
            try {
                Result.success(
                    ClonePreviewRequest(
                        service = service,
                        refText = refText,
                        refVoiceSrc = refVoiceSrc,
                        cloneType = cloneType,
                    )()
                )
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
}
