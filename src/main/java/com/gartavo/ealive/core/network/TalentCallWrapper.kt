package com.gartavo.ealive.core.network

class TalentCallWrapper(
    private val api: ApiRepository,
    private val talentId: Int,
) {
    suspend operator fun invoke(): Result<Unit> = runCatching {
        val response = ApiRepository.getService(api)
            .deleteTalentCloneVoice(mapOf("id" to talentId))
        // Any code other than 1 fails the Result with the server's message.
        if (response.code != 1) {
            throw ApiException(response.msg)
        }
    }
}
