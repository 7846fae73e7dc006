/*
 * Wraps TalentActivateCall in runCatching, so a thrown exception becomes Result.failure instead of
 * propagating.
 */
package com.gartavo.ealive.core.network

suspend fun TalentActivateWrapper(repository: ApiRepository2, talentId: Int): Result<Unit> =
    runCatching { TalentActivateCall(repository, talentId) }
