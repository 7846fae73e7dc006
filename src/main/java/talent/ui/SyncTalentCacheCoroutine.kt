package talent.ui

import android.util.Log
import app.audio2.TalentCacheSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncTalentCacheCoroutine(
    private val viewModel: TalentViewModel2,
    private val talentId: Int,
    private val voices: List<VoiceCharacter>
) {
    suspend fun run() {
        val sync = TalentCacheSync(talentId, voices, viewModel.talentRepository)
        // Stays true unless sync.run() reports failure; a failure is only logged, never put in
        // state.
        var isSuccess = true
        withContext(Dispatchers.IO) {
            isSuccess = sync.run()
        }
        if (!isSuccess) {
            Log.w("TalentDetailViewModel", "本地缓存同步失败: talentId=$talentId")
        }
    }
}
