package talent.ui

import app.audio2.AudioRepository
import app.audio2.ClearTalentAudioCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runCacheClear(
    viewModel: TalentViewModel2,
    talentId: Int,
) {
    // The cache is cleared only after trainSegments succeeds. On failure it stays as it is.
    viewModel.talentRepository.trainSegments(talentId).onSuccess {
        val cacheCleanedCompletely = withContext(Dispatchers.IO) {
            clearTalentAudioCache(viewModel.talentRepository, talentId)
        }

        val msg = if (cacheCleanedCompletely) {
            "训练已开始，所有本地缓存已彻底清理，请稍后查看结果"
        } else {
            "训练已开始，缓存记录已清理，请稍后查看结果"
        }

        val oldTalent = viewModel.state.value.talent
        // Stored in seconds, e.g. 12345 ms becomes 12.
        val updatedTalent = oldTalent?.copy(
            trainingSubmissionTime = System.currentTimeMillis() / 1000
        )

        // With no talent loaded, talent stays null while the message is still shown.
        viewModel.state.value = viewModel.state.value.copy(
            loading = false,
            message = msg,
            talent = updatedTalent ?: viewModel.state.value.talent
        )
    }.onFailure { e ->
        viewModel.state.value = viewModel.state.value.copy(loading = false, error = "提示： ${e.message}")
    }
}

/** Submits deep training for [talentId] and clears its local audio cache ([runCacheClear]). */
class CacheClearJob(private val viewModel: TalentViewModel2, private val talentId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = runCacheClear(viewModel, talentId)
}

/** Deletes the talent's audio cache directory and rows; false when anything failed. */
internal suspend fun clearTalentAudioCache(repo: AudioRepository, talentId: Int) = ClearTalentAudioCache(repo, talentId).run()
