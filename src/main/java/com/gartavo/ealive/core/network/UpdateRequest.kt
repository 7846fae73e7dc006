package com.gartavo.ealive.core.network

internal class UpdateRequest(
    private val service: ApiRepository,
    private val cloneId: String,
    private val name: String,
    private val description: String,
    private val avatar: String,
    private val tag: String,
) {
    suspend operator fun invoke() {
        val response = service.service.saveCloneVoice(
            cloneId,
            name,
            description,
            avatar,
            tag,
        )
        // Any code other than 1 throws ApiException with the server's msg; success returns
        // nothing.
        if (response.code != 1) {
            throw ApiException(response.msg)
        }
    }
}
