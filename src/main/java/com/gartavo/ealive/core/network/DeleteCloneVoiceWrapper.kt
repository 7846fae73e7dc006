package com.gartavo.ealive.core.network

class DeleteCloneVoiceWrapper(
    private val api: ApiRepository,
    private val id: Int,
) {
    suspend operator fun invoke(): Result<Unit> = runCatching {
        val response = api.service
            .deleteCloneVoice(id)
        // Any code other than 1 fails the Result with the server's message.
        if (response.code != 1) {
            throw ApiException(response.msg)
        }
    }
}
