/*
 * Wraps the remote auth client and two local stores. Login fetches a remote user, converts it,
 * then saves its token and user info. Both logout paths clear both stores. The remaining calls
 * pass straight to the network client and return its result unchanged.
 */
package app.audio2

import android.util.Log
import app.datastore.AuthSessionStore
import app.datastore.UserInfoStore
import com.gartavo.ealive.core.model.User
import com.gartavo.ealive.core.network.ChatApiClient

/**
 * 认证仓储实现
 * 协调远程认证和本地令牌存储
 */
class AuthRepository(
    private val network: ChatApiClient,
    private val localStore: AuthSessionStore,
    private val session: UserInfoStore
) {

    /**
     * Exposed directly from the token store, so it follows whatever saveToken and clearToken
     * write.
     */
    val tokenFlow = localStore.tokenFlow

    suspend fun login(account: String, password: String): Result<User> {
        // A network failure returns early, so nothing is written locally when login fails.
        val remoteUser = network.login(account, password).getOrElse {
            return Result.failure(it)
        }
        val user = remoteUser.toUser()
        localStore.saveToken(user.token)
        session.saveUserInfo(user)
        return Result.success(user)
    }

    suspend fun logout() {
        localStore.clearToken()
        session.clearUserInfo()
    }

    suspend fun changePassword(oldPassword: String, newPassword: String, reNewPassword: String) =
        network.changePassword(oldPassword, newPassword, reNewPassword)

    /**
     * Both branches clear the token and user info; the remote result is returned only so callers
     * can report a failed remote logout.
     */
    suspend fun logoutLogged(): Result<Unit> {
        val result = network.logout()
        if (result.isSuccess) {
            localStore.clearToken()
            session.clearUserInfo()
        } else {
            // 远程登出失败时仍清除本地会话
            Log.d("AuthRepository", "Logout error: ${result.exceptionOrNull()?.message}")
            localStore.clearToken()
            session.clearUserInfo()
        }
        return result
    }

    suspend fun register(
        username: String,
        mobile: String,
        password: String,
        verificationCode: String
    ) = network.register(username, mobile, password, verificationCode)

    suspend fun resetPassword(
        type: String,
        mobile: String,
        password: String,
        verificationCode: String
    ) = network.resetPassword(type, mobile, password, verificationCode)

    suspend fun sendSms(mobile: String, event: String) =
        network.sendSms(mobile, event)
}
