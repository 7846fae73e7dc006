package com.gartavo.ealive.core.network

/**
 * 将调用结果包装为 Result
 */
suspend fun SegmentDeleteCall(service: ChatApiClient, auth: String, segmentId: String): Result<Unit> =
    runCatching { ActivateCardSuspend(service, auth, segmentId) }
