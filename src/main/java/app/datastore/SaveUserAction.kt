/*
 * A DataStore edit block that writes the User as JSON under UserInfoStore's user info key. The
 * encoding runs inside the edit call.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.gartavo.ealive.core.model.User
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SaveUserAction(store: UserInfoStore, user: User) : suspend (MutablePreferences) -> Unit {
    val userStore = store
    val user = user
    override suspend fun invoke(preferences: MutablePreferences) {
        val userJson = Json.encodeToString(user)
        preferences[userStore.userInfoKey] = userJson
    }


}
