package com.gartavo.ealive.core.network

internal class FetchItemsRequest(
    private val repository: ApiRepository2,
    private val page: Int,
) {
    suspend operator fun invoke(): List<NetworkCategoryItem> {
        val response = repository.secondaryApi.deleteSegment(page)
        if (response.code != 1) {
            throw ApiException(response.msg)
        }
        // A success response with null data yields an empty list, not an error.
        return response.data ?: emptyList()
    }
}
