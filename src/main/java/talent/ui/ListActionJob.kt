/*
 * Applies an add or remove action to a talent's local audio list, then reloads the list into the
 * view model state. All storage work runs on the IO dispatcher, and the state is written only
 * after the reload returns.
 */
package talent.ui

import app.audio2.AudioPathCounter
import app.audio2.AudioRepository
import app.audio2.LoadLocalAudioPaths
import app.audio2.LocalAudioDeleter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runListAction(
    viewModel: TalentViewModel2,
    action: String,
    value: Any?,
    talentId: Int,
    index: Int,
) {
    val repo = viewModel.talentRepository
    when (action) {
        "add" -> {
            // A value that is not a String ends the call early, so neither the save nor the state
            // refresh happens.
            val path = value as? String ?: return
            withContext(Dispatchers.IO) { saveLocalAudio(repo, talentId, path) }
        }
        "remove" -> withContext(Dispatchers.IO) { deleteLocalAudio(repo, talentId, index) }
    }
    // Every other action string, including an unknown one, still reloads the paths, so the state
    // matches storage.
    val paths = withContext(Dispatchers.IO) { loadLocalAudioPaths(repo, talentId) }
    viewModel.state.value = viewModel.state.value.copy(localAudioPaths = paths)
}

/** Appends [path] to the talent's local audio list. */
internal suspend fun saveLocalAudio(repo: AudioRepository, talentId: Int, path: String) = AudioPathCounter(repo, talentId, path).run()

/** Deletes the talent's [index]-th local audio file and its row. */
internal suspend fun deleteLocalAudio(repo: AudioRepository, talentId: Int, index: Int) = LocalAudioDeleter(repo, talentId, index).delete()

/** The talent's local audio paths in list order. */
internal suspend fun loadLocalAudioPaths(repo: AudioRepository, talentId: Int) = LoadLocalAudioPaths(repo, talentId).run()
