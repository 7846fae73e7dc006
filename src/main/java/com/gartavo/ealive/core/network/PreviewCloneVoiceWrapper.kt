package com.gartavo.ealive.core.network

import kotlinx.coroutines.coroutineScope

class PreviewCloneVoiceWrapper(
    private val service: ChatApiClient,
    private val refText: String,
    private val refVoiceSrc: String,
    private val cloneType: String,
    private val trialToken: String,
) {
    /**
     * Exceptions from the call come back as a failed Result instead of propagating; each
     * invocation builds a fresh call from the stored fields.
     */
    suspend operator fun invoke(): Result<Unit> = coroutineScope {
        runCatching {
            ProfileUpdateCall(service, refText, refVoiceSrc, cloneType, trialToken)
        }
    }
}
