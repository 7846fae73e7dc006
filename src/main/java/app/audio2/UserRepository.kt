/*
 * Combines the user API with the session store: it exposes the session's user stream, forwards
 * card activation, and loads the current user, saving it to the session before returning it.
 */
package app.audio2

import androidx.datastore.preferences.core.edit
import com.gartavo.ealive.core.model.User
import com.gartavo.ealive.core.network.VoiceRepository
import app.datastore.UserInfoStore
import app.datastore.SaveUserAction
import app.datastore.userProfileStore
import kotlinx.coroutines.flow.Flow

/**
 * 用户域仓库，组合网络与会话存储。
 */
class UserRepository(
    private val userApi: VoiceRepository,
    private val session: UserInfoStore,
) {
    /** 会话中的当前用户流。 */
    val userFlow: Flow<User?> = session.userFlow

    suspend fun activateCard(cardNumber: String): Result<Unit> {
        return userApi.activateCard(cardNumber)
    }

    /** 拉取当前用户资料；成功时写入会话存储。 */
    suspend fun loadCurrentUser(): Result<User> {
        // The fetched info is converted to User only on success; on failure nothing is written and
        // the failure is returned unchanged.
        val result = userApi.fetchUserInfo().map { it.toUser() }
        result.getOrNull()?.let { user ->
            session.context.userProfileStore.edit(SaveUserAction(session, user))
        }
        return result
    }
}
