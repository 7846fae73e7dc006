package com.gartavo.ealive.core.network

class ConfirmVariantsWrapper(
    private val cachedIds: List<String>,
    private val service: ApiRepository2,
    private val talentId: Int,
) {
    /**
     * Ids are joined with commas, so ["a","b"] is sent as "a,b". A code other than 1 fails the
     * Result.
     */
    suspend operator fun invoke(): Result<Unit> = runCatching {
        // An empty list is sent as no parameter at all
        val cachedIdsParam = if (cachedIds.isEmpty()) null else cachedIds.joinToString(",")
        val response = service.secondaryApi.confirmSegmentVariants(talentId, cachedIdsParam)
        if (response.code != 1) {
            throw ApiException(response.msg)
        }
    }
}
