package com.gartavo.ealive.core.network

/**
 * Runs one API call and wraps its outcome: the block's value as success, any exception
 * (ApiException for a code other than 1, network and decoding errors) as failure.
 */
suspend fun <T> safeApiCall(block: suspend () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: Exception) {
        Result.failure(e)
    }
