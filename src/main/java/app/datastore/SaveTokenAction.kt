/*
 * A DataStore edit block that writes the given token under AuthSessionStore's token key.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SaveTokenAction(store: AuthSessionStore, token: String) : suspend (MutablePreferences) -> Unit {
    val tokenKey = store.tokenKey
    val token = token
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[tokenKey] = token
    }

}
