package com.gartavo.ealive.core.network

import kotlinx.coroutines.coroutineScope

class RegisterWrapper(
    private val service: ChatApiClient,
    private val username: String,
    private val mobile: String,
    private val password: String,
    private val verificationCode: String,
) {
    /**
     * Exceptions from the call come back as a failed Result instead of propagating; each
     * invocation builds a fresh call from the stored fields.
     */
    suspend operator fun invoke(): Result<Unit> = coroutineScope {
        runCatching {
            RegisterCall(service, username, mobile, password, verificationCode)
        }
    }
}
