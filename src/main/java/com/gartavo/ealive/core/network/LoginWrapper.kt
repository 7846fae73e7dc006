package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkUser

/**
 * 将调用结果包装为 Result
 */
suspend fun LoginWrapper(service: ChatApiClient, account: String, password: String): Result<NetworkUser> =
    runCatching { service.loginSuspend(account, password) }
