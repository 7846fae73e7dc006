package app.audio2

import app.datastore.LiveConfigStore
import app.voice.PlatformScript
import app.voice.WebCommand
import app.voice.WebCommandResponse
import com.gartavo.ealive.core.model.LiveConfig
import com.gartavo.ealive.core.network.AccountRepository

/**
 * The live session's configuration: the stored LiveConfig (DataStore) and the platform script the
 * server gives for a live platform.
 */
class ConfigRepository(
    private val api: AccountRepository,
    private val store: LiveConfigStore,
) {
    /**
     * The stored config. With none stored this is a config without talents, which the floating
     * service reports as expired.
     */
    suspend fun getLiveConfig(): LiveConfig = store.readConfig() ?: LiveConfig(platform = "", url = "")

    /** The platform's injected script and page URL. */
    suspend fun getPlatformScript(platform: String): Result<PlatformScript> =
        api.getPlatformScript(platform).map { PlatformScript(it.platformJs, it.url) }

    suspend fun saveConfig(config: LiveConfig) = store.saveConfig(config)

    /** Stores a config changed during the session (the floating panel's switches). */
    suspend fun updateConfig(config: LiveConfig) = store.saveConfig(config)

    /** The next web command for the live page, and whether the server still wants polling. */
    suspend fun pollWebCommand(): Result<WebCommandResponse> =
        api.pollWebCommand().map { r -> WebCommandResponse(r.enabled, r.command?.let { WebCommand(it.id, it.js) }) }

    /** Posts back what a web command returned in the page. */
    suspend fun submitWebCommandResult(id: Int, result: String) = api.submitWebCommandResult(id, result)
}
