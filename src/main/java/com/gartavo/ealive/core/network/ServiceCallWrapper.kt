/*
 * Fetches the full voice-character list through FetchAllListCall and returns it as a Result,
 * storing any thrown error, cancellation included, as a failure.
 */
package com.gartavo.ealive.core.network

import com.gartavo.ealive.core.network.model.NetworkVoiceCharacter
import kotlinx.coroutines.coroutineScope

internal class ServiceCallWrapper(private val repository: ApiRepository) {
    suspend operator fun invoke(): Result<List<NetworkVoiceCharacter>> =
        coroutineScope {
            try {
                Result.success(FetchAllListCall(repository)())
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
}
