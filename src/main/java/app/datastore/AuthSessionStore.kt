/*
 * Reads and writes the session token under one key in the auth_session preferences store, and
 * tokenFlow emits again after each edit.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// 这是一个 wrapper，专门处理 Token 存储
class AuthSessionStore(private val context: Context) {

    internal val tokenKey = stringPreferencesKey("token")

    val tokenFlow: Flow<String?> = context.authSessionStore.data
        .map { preferences -> preferences[tokenKey] }

    /**
     * This writes an empty string instead of removing the key, so tokenFlow then emits "" rather
     * than null.
     */
    suspend fun clearToken() {
        context.authSessionStore.edit { it[tokenKey] = "" }
    }

    suspend fun saveToken(token: String) {
        context.authSessionStore.edit(SaveTokenAction(this, token))
    }

}
