package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkSegment
import kotlinx.coroutines.coroutineScope

internal class FetchItemsWrapper(
    private val repository: ApiRepository2,
    private val page: Int,
) {
    suspend operator fun invoke(): Result<List<NetworkSegment>> =
        coroutineScope {
            try {
                // Errors from FetchItemsRequest, including a code other than 1, come back as
                // Result.failure.
                Result.success(FetchItemsRequest(repository, page)())
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
}
