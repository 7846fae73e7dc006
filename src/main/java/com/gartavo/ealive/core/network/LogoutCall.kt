/*
 * Calls logout and throws ApiException carrying msg unless the response code is 1.
 */
package com.gartavo.ealive.core.network

suspend fun LogoutCall(client: ChatApiClient) {
    val response = client.userService.logout()
    if (response.code != 1) {
        throw ApiException(response.msg)
    }
}
