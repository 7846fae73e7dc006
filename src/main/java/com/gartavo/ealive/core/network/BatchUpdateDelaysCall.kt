package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkSegment

class BatchUpdateDelaysCall(
    private val service: ApiRepository2,
    private val talentId: Int,
    private val lineStep: Int,
    private val minDelay: Int,
    private val maxDelay: Int,
) {
    suspend operator fun invoke(): List<NetworkSegment> {
        // Arguments go positionally, so their order must match the parameter order of
        // batchUpdateDelays.
        val response = service.secondaryApi.batchUpdateDelays(
            talentId,
            lineStep,
            minDelay,
            maxDelay,
        )
        if (response.code != 1) throw ApiException(response.msg)
        // Null data on success returns an empty list.
        return response.data ?: emptyList()
    }
}
