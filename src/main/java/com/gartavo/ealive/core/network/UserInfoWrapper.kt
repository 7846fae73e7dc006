package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkUser

/**
 * 将调用结果包装为 Result
 */
suspend fun UserInfoWrapper(service: VoiceRepository): Result<NetworkUser> =
    runCatching { UserInfoCall(service) }
