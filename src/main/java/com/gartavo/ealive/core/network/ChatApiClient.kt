/*
 * Exposes account operations as suspend functions that move to Dispatchers.IO before touching the
 * network. Most delegate to a wrapper or task object constructed with this client; sendSms calls
 * the SMS service itself. The UserApi and SmsApi services are created from the injected builder on
 * first access.
 */
package com.gartavo.ealive.core.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatApiClient(apiServiceBuilder: ApiServiceBuilder) {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build a single
     * service instance.
     */
    val userService: UserApi by lazy { apiServiceBuilder.createService(UserApi::class.java) }
    val smsService: SmsApi by lazy { apiServiceBuilder.createService(SmsApi::class.java) }

    suspend fun changePassword(oldPassword: String, newPassword: String, reNewPassword: String) = withContext(Dispatchers.IO) {
        ChangePasswordTask(this@ChatApiClient, oldPassword, newPassword, reNewPassword)(this)
    }

    suspend fun login(account: String, password: String) = withContext(Dispatchers.IO) {
        LoginWrapper(this@ChatApiClient, account, password)
    }

    suspend fun logout() = withContext(Dispatchers.IO) { LogoutWrapper(this@ChatApiClient) }

    suspend fun register(username: String, mobile: String, password: String, verificationCode: String) =
        withContext(Dispatchers.IO) {
            RegisterWrapper(this@ChatApiClient, username, mobile, password, verificationCode)()
        }

    suspend fun resetPassword(type: String, mobile: String, password: String, verificationCode: String) =
        withContext(Dispatchers.IO) {
            ResetPasswordWrapper(this@ChatApiClient, type, mobile, password, verificationCode)()
        }

    suspend fun sendSms(mobile: String, event: String) = withContext(Dispatchers.IO) {
        runCatching {
            val response = smsService.sendSms(mobile, event)
            // Any code but 1 counts as failure; runCatching returns it, like any other exception,
            // as a failed Result<Unit>.
            if (response.code != 1) {
                throw ApiException(response.msg)
            }
        }
    }
}
