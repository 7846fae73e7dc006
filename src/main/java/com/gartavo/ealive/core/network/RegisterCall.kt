package com.gartavo.ealive.core.network

suspend fun RegisterCall(
    client: ChatApiClient,
    username: String,
    mobile: String,
    password: String,
    verificationCode: String,
) {
    val response = client.userService.register(username, mobile, password, verificationCode)
    // Any code but 1 throws, so callers must handle ApiException.
    if (response.code != 1) {
        throw ApiException(response.msg)
    }
}
