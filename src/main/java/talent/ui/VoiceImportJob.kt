/*
 * Imports picked audio files for the current user off the main thread and reports the outcome
 * through an error message state.
 */
package talent.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class VoiceImportJob(private val viewModel: TalentViewModel2, private val context: Context, private val uris: List<Uri>, private val errorMessage: MutableState<String?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Takes only the first emitted user; no user or no id falls back to "default".
        val userId = viewModel.userRepository.userFlow.first()?.userId?.toString() ?: "default"
        val failedFiles = withContext(Dispatchers.IO, CopyAudioFilesCoroutine(context, userId, uris, viewModel, null) as suspend CoroutineScope.() -> List<*>)
        // Null clears the error. With 3 failures the message is "3" plus fixed text plus the first
        // failure, so later failures are not named.
        errorMessage.value = if (failedFiles.isEmpty()) null else failedFiles.size.toString() + " 个音频导入失败：" + failedFiles.first() as String
    }
}
