package com.gartavo.ealive.core.network

import kotlinx.coroutines.coroutineScope

class ResetPasswordWrapper(
    private val service: ChatApiClient,
    private val type: String,
    private val mobile: String,
    private val password: String,
    private val verificationCode: String,
) {
    /**
     * Success is Result.success(Unit); ApiException from a non-1 code or any other thrown error
     * becomes a failed Result.
     */
    suspend operator fun invoke(): Result<Unit> = coroutineScope {
        runCatching {
            ResetPasswordCall(
                service = service,
                type = type,
                mobile = mobile,
                password = password,
                verificationCode = verificationCode,
            ).invoke()
        }
    }
}
