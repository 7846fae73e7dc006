package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkUser

/**
 * Callers get a non-null user or must catch ApiException. No null result is ever returned.
 */
suspend fun ChatApiClient.loginSuspend(account: String, password: String): NetworkUser {
    val response = userService.login(account, password)
    // Only code 1 with data present counts as success; anything else fails with the server message.
    if (response.code == 1) {
        val data = response.data
        if (data != null) {
            return data
        }
    }
    throw ApiException(response.msg)
}
