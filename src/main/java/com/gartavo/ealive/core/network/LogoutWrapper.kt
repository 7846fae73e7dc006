/*
 * Runs LogoutCall inside runCatching, so any thrown exception becomes a failed Result.
 */
package com.gartavo.ealive.core.network

suspend fun LogoutWrapper(client: ChatApiClient): Result<Unit> =
    runCatching { LogoutCall(client) }
