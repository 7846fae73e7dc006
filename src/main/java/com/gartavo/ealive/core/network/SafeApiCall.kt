package com.gartavo.ealive.core.network

import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs one API call and wraps its outcome: the block's value as success, any exception
 * (ApiException for a code other than 1, network and decoding errors) as failure.
 * Cancellation is rethrown so the calling coroutine stops.
 */
suspend fun <T> safeApiCall(block: suspend () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
