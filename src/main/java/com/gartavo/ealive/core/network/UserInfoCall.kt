/*
 * Fetches user info and returns a NetworkUser built from data only when the code is 1 and data is
 * non-null; otherwise it throws ApiException.
 */
package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkUser

suspend fun UserInfoCall(service: VoiceRepository): NetworkUser {
    val response = service.userService.fetchUserInfo()
    val data = response.data
    if (response.code == 1 && data != null) {
        return NetworkUser(data)
    }
    throw ApiException(response.msg)
}
