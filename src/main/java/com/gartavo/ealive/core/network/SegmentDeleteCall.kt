package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkUser

/**
 * 将调用结果包装为 Result
 */
suspend fun SegmentDeleteCall(service: ChatApiClient, auth: String, segmentId: String): Result<NetworkUser> =
    runCatching { service.activateCardSuspend(auth, segmentId) }
