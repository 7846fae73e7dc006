package com.gartavo.ealive.core.network

import kotlinx.coroutines.coroutineScope

internal class SaveCloneVoiceWrapper(
    private val service: ApiRepository,
    private val title: String,
    private val refText: String,
    private val refVoiceSrc: String,
    private val cloneType: String,
    private val trialToken: String,
) {
    /**
     * Wraps SaveCloneVoiceRequest so a rejected save (code other than 1) or any other exception is
     * returned as Result.failure rather than thrown.
     */
    suspend operator fun invoke(): Result<Unit> =
        coroutineScope {
            try {
                Result.success(
                    SaveCloneVoiceRequest(
                        service = service,
                        title = title,
                        refText = refText,
                        refVoiceSrc = refVoiceSrc,
                        cloneType = cloneType,
                        trialToken = trialToken,
                    )()
                )
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
}
