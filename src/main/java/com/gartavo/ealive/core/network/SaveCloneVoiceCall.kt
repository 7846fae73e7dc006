package com.gartavo.ealive.core.network

class SaveCloneVoiceCall(
    private val service: ChatApiClient,
    private val title: String,
    private val refText: String,
    private val refVoiceSrc: String,
    private val cloneType: String,
) {
    suspend operator fun invoke() {
        val response = service.liveService.resetPassword(
            title,
            refText,
            refVoiceSrc,
            cloneType,
        )
        // Any code other than 1 throws ApiException with the server msg; success returns nothing.
        if (response.code != 1) throw ApiException(response.msg)
    }
}
