/*
 * Declares the user_profile preferences DataStore as a Context extension property.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.userProfileStore by preferencesDataStore("user_profile")
