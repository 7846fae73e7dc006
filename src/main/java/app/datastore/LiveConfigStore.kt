/*
 * Keeps a LiveConfig as a JSON string in the live preferences store. saveConfig encodes the config
 * and passes the string to SaveConfigAction. readConfig takes one snapshot and decodes it back.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.gartavo.ealive.core.model.LiveConfig
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// 这是一个 wrapper，专门处理“配置”
class LiveConfigStore(private val context: Context) {

    internal val configKey = stringPreferencesKey("config") // 定义一个常量 Key
    /**
     * Extra fields in stored JSON are skipped when decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun readConfig(): LiveConfig? {
        val preferences = context.elLiveStore.data.first() // 取第一帧（挂起当前协程直到有值）
        // A missing key, an empty string or JSON that fails to decode all give null.
        return preferences[configKey]
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                try{
                    json.decodeFromString<LiveConfig>(it)
                }catch (e:Exception){
                    null
                }
            }
    }

    suspend fun saveConfig(config: LiveConfig) {
        context.elLiveStore.edit(SaveConfigAction(this, json.encodeToString(config)))
    }
}
