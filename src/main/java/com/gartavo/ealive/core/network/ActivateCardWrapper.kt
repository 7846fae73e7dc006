package com.gartavo.ealive.core.network

/**
 * 将调用结果包装为 Result
 */
suspend fun ActivateCardWrapper(service: VoiceRepository, cardNumber: String): Result<Unit> =
    runCatching { ActivateCardCall(service, cardNumber) }
