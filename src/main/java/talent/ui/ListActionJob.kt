package talent.ui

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
            // A non-String value ends the call early, before the list is reloaded.
            val path = value as? String ?: return
            withContext(Dispatchers.IO) { saveLocalAudio(repo, talentId, path) }
        }
        "remove" -> withContext(Dispatchers.IO) { deleteLocalAudio(repo, talentId, index) }
    }
    // The list is reloaded after any action, even an unknown one, so the state matches storage.
    val paths = withContext(Dispatchers.IO) { loadLocalAudioPaths(repo, talentId) }
    viewModel.state.value = viewModel.state.value.copy(localAudioPaths = paths)
}
