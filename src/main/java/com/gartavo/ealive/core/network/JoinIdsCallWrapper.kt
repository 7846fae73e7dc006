package com.gartavo.ealive.core.network

class JoinIdsCallWrapper(
    private val ids: List<String>,
    private val service: ApiRepository2,
    private val limit: Int,
) {
    /**
     * Ids are joined with commas, so ["a","b"] is sent as "a,b". A code other than 1 fails the
     * Result.
     */
    suspend operator fun invoke(): Result<Unit> = runCatching {
        // An empty list is sent as no parameter at all
        val statusParam = if (ids.isEmpty()) null else ids.joinToString(",")
        val response = service.secondaryApi.confirmSegmentVariants(limit, statusParam)
        if (response.code != 1) {
            throw ApiException(response.msg)
        }
    }
}
