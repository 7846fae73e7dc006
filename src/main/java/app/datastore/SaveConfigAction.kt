/*
 * A DataStore edit block that writes an already encoded config string under LiveConfigStore's
 * config key.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SaveConfigAction(store: LiveConfigStore, value: String) : suspend (MutablePreferences) -> Unit {
    val configKey = store.configKey
    val value = value

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[configKey] = value
    }
}
