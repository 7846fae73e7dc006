package com.gartavo.ealive.core.network

import kotlinx.coroutines.coroutineScope

class SaveCloneVoiceWrapper(
    private val service: ChatApiClient,
    private val title: String,
    private val refText: String,
    private val refVoiceSrc: String,
    private val cloneType: String,
) {
    /**
     * Success is Result.success(Unit); ApiException from a non-1 code or any other thrown error
     * becomes a failed Result.
     */
    suspend operator fun invoke(): Result<Unit> = coroutineScope {
        runCatching {
            SaveCloneVoiceCall(
                service = service,
                title = title,
                refText = refText,
                refVoiceSrc = refVoiceSrc,
                cloneType = cloneType,
            ).invoke()
        }
    }
}
