/*
 * Runs one audio import off the main thread and publishes the outcome to Compose state. On success
 * the copied path goes to pathState and then onPathReady. On failure pathState is cleared and the
 * message goes to errorState.
 */
package app.audio

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioImportJob(
    val onPathReady: (String) -> Unit,
    val context: Context,
    val uri: Uri,
    val pathState: MutableState<String>,
    val errorState: MutableState<String>,
) {
    suspend fun run() {
        // AudioImporter does blocking file copying and media probing, so it runs on the IO
        // dispatcher while run() suspends.
        val result = withContext(Dispatchers.IO) { AudioImporter(context, uri).importAudio() }
        when (result) {
            is AudioSuccess -> {
                pathState.value = result.path
                onPathReady(result.path)
            }
            is AudioError -> {
                // Clearing the path on failure keeps an earlier successful import from looking
                // current.
                pathState.value = ""
                errorState.value = result.message
            }
        }
    }
}
