package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkSegment
import kotlinx.coroutines.coroutineScope

internal class DeleteSegmentWrapper(
    private val repository: ApiRepository2,
    private val segmentId: Int,
) {
    suspend operator fun invoke(): Result<List<NetworkSegment>> =
        coroutineScope {
            try {
                // Errors from DeleteSegmentRequest, including a code other than 1, come back as
                // Result.failure.
                Result.success(DeleteSegmentRequest(repository, segmentId)())
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
}
