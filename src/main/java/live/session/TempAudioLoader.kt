/*
 * Runs TempAudioDownloader for the URL on Dispatchers.IO, so its blocking network and file work
 * stays off the caller's dispatcher.
 */
package live.session

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TempAudioLoader(
    private val manager: LiveSessionManager,
    private val url: String,
) {
    suspend fun load(): String =
        withContext(Dispatchers.IO) {
            TempAudioDownloader(manager, url).download()
        }
}
