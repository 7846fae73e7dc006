package com.gartavo.ealive.core.network

internal class SaveCloneVoiceRequest(
    private val service: ApiRepository,
    private val title: String,
    private val refText: String,
    private val refVoiceSrc: String,
    private val cloneType: String,
    private val trialToken: String,
) {
    suspend operator fun invoke() {
        val response = service.service.saveCloneVoice(
            title,
            refText,
            refVoiceSrc,
            cloneType,
            trialToken,
        )
        // Any code other than 1 throws ApiException with the server's msg; success returns
        // nothing.
        if (response.code != 1) {
            throw ApiException(response.msg)
        }
    }
}
