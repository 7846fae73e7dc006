package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkSegment
import kotlinx.coroutines.coroutineScope

/**
 * 拉取声音列表的对外包装。
 */
class FetchVoiceListWrapper(
    private val service: ApiRepository2,
    private val pageNum: Int,
    private val keyword: String,
) {
    /**
     * Turns the ApiException for a non-1 code, and any network error, into a failed Result.
     */
    suspend operator fun invoke(): Result<List<NetworkSegment>> = coroutineScope {
        runCatching {
            FetchVoiceListCall(
                service = service,
                pageNum = pageNum,
                keyword = keyword,
            ).invoke()
        }
    }
}
