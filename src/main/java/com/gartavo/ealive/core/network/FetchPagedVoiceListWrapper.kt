package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkSegment
import kotlinx.coroutines.coroutineScope

class FetchPagedVoiceListWrapper(
    private val service: ApiRepository2,
    private val pageNum: Int,
    private val pageSize: Int,
    private val categoryId: Int,
    private val sortType: Int,
) {
    /**
     * Errors, including ApiException for a non-1 code, become a failed Result; an empty list still
     * counts as success.
     */
    suspend operator fun invoke(): Result<List<NetworkSegment>> = coroutineScope {
        runCatching {
            FetchPagedVoiceListCall(
                service = service,
                pageNum = pageNum,
                pageSize = pageSize,
                categoryId = categoryId,
                sortType = sortType,
            ).invoke()
        }
    }
}
