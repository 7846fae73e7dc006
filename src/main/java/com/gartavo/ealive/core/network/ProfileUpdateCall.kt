package com.gartavo.ealive.core.network

suspend fun ProfileUpdateCall(
    client: ChatApiClient,
    userId: String,
    nickname: String,
    avatar: String,
    sex: String,
) {
    val response = client.liveService.register(userId, nickname, avatar, sex)
    // Any code but 1 throws, so callers must handle ApiException.
    if (response.code != 1) {
        throw ApiException(response.msg)
    }
}
