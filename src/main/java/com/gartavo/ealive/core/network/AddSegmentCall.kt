package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkSegment

class AddSegmentCall(
    private val service: ApiRepository2,
    private val talentId: Int,
    private val content: String,
) {
    suspend operator fun invoke(): List<NetworkSegment> {
        val response = service.secondaryApi.addSegment(
            talentId,
            content,
        )
        // Any code other than 1 throws ApiException carrying the server's msg.
        if (response.code != 1) throw ApiException(response.msg)
        // Null data on a successful response becomes an empty list, never null.
        return response.data ?: emptyList()
    }
}
