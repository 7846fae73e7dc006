package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkSegment
import kotlinx.coroutines.coroutineScope

/**
 * 新增段落的对外包装。
 */
class AddSegmentWrapper(
    private val service: ApiRepository2,
    private val talentId: Int,
    private val content: String,
) {
    /**
     * Turns the ApiException for a non-1 code, and any network error, into a failed Result.
     */
    suspend operator fun invoke(): Result<List<NetworkSegment>> = coroutineScope {
        runCatching {
            AddSegmentCall(
                service = service,
                talentId = talentId,
                content = content,
            ).invoke()
        }
    }
}
