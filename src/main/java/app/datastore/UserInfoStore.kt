/*
 * Keeps the current User as a JSON string in the user_profile preferences store. userFlow decodes
 * each snapshot, and saveUserInfo passes the write to SaveUserAction. Clearing stores an empty
 * string, which userFlow reports as null.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.gartavo.ealive.core.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

// 这是一个 wrapper，专门处理用户信息
class UserInfoStore(val context: Context) {

    internal val userInfoKey = stringPreferencesKey("user_info") // 定义一个常量 Key

    // 假设你的 User 实现了序列化

    val userFlow: Flow<User?> = context.userProfileStore.data
        .map { preferences ->
            preferences[userInfoKey]?.takeIf { it.isNotEmpty() }?.let {
                Json.decodeFromString<User>(it)
            }
        }

    suspend fun clearUserInfo() {
        context.userProfileStore.edit { it[userInfoKey] = "" }
    }

    suspend fun saveUserInfo(user: User) {
        context.userProfileStore.edit(SaveUserAction(this, user))
    }

    suspend fun getUserName(): String {
        // Reads one snapshot. When no user is saved, or the user was cleared, the name is
        // "default".
        return userFlow.first()?.username ?: "default"
    }
}
