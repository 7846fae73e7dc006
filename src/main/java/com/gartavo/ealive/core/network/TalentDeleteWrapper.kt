package com.gartavo.ealive.core.network

/**
 * 将调用结果包装为 Result
 */
suspend fun TalentDeleteWrapper(service: VoiceRepository, talentId: String): Result<Unit> =
    runCatching { TalentDeleteCall(service, talentId) }
