package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkSegment

internal class DeleteSegmentRequest(
    private val repository: ApiRepository2,
    private val segmentId: Int,
) {
    suspend operator fun invoke(): List<NetworkSegment> {
        val response = repository.secondaryApi.deleteSegment(segmentId)
        if (response.code != 1) {
            throw ApiException(response.msg)
        }
        // A success response with null data yields an empty list, not an error.
        return response.data ?: emptyList()
    }
}
