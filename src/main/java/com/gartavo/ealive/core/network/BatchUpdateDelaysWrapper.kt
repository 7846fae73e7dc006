package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkSegment
import kotlinx.coroutines.coroutineScope

class BatchUpdateDelaysWrapper(
    private val service: ApiRepository2,
    private val talentId: Int,
    private val lineStep: Int,
    private val minDelay: Int,
    private val maxDelay: Int,
) {
    /**
     * Errors, including ApiException for a non-1 code, become a failed Result; an empty list still
     * counts as success.
     */
    suspend operator fun invoke(): Result<List<NetworkSegment>> = coroutineScope {
        runCatching {
            BatchUpdateDelaysCall(
                service = service,
                talentId = talentId,
                lineStep = lineStep,
                minDelay = minDelay,
                maxDelay = maxDelay,
            ).invoke()
        }
    }
}
