package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkSegment

class FetchPagedVoiceListCall(
    private val service: ApiRepository2,
    private val pageNum: Int,
    private val pageSize: Int,
    private val categoryId: Int,
    private val sortType: Int,
) {
    suspend operator fun invoke(): List<NetworkSegment> {
        // Arguments go positionally, so their order must match the parameter order of
        // fetchPagedVoices.
        val response = service.secondaryApi.batchUpdateDelays(
            pageNum,
            pageSize,
            categoryId,
            sortType,
        )
        if (response.code != 1) throw ApiException(response.msg)
        // Null data on success returns an empty list.
        return response.data ?: emptyList()
    }
}
