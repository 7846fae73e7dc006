package com.gartavo.ealive.core.network

class ResetPasswordCall(
    private val service: ChatApiClient,
    private val type: String,
    private val mobile: String,
    private val password: String,
    private val verificationCode: String,
) {
    suspend operator fun invoke() {
        val response = service.userService.resetPassword(
            type,
            mobile,
            password,
            verificationCode,
        )
        // Any code other than 1 throws ApiException with the server msg; success returns nothing.
        if (response.code != 1) throw ApiException(response.msg)
    }
}
