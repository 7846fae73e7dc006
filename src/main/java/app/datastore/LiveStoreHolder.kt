/*
 * Declares the live preferences DataStore as a Context extension property.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.elLiveStore by preferencesDataStore("live")
