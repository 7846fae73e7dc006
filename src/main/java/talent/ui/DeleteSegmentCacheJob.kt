/*
 * Removes one segment's server-side cache in a fire-and-forget coroutine on the view model's
 * scope. TalentReloadJob only forwards its stored segment id to that helper, and the outcome is
 * only logged, never returned.
 */
package talent.ui

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** 删除片段的服务器缓存 */
private fun TalentViewModel2.deleteSegmentCache(segmentId: Int) {
    // run() returns as soon as this coroutine is launched; the deletion continues until it
    // completes or the view model scope is cancelled.
    viewModelScope.launch {
        talentRepository.deleteSegmentCache(segmentId)
            .onSuccess {
                Log.d("TalentDetailViewModel", "服务器缓存删除成功: segmentId=$segmentId")
            }.onFailure { e ->
                Log.w("TalentDetailViewModel", "服务器缓存删除失败: segmentId=$segmentId, ${e.message}")
            }
    }
}

/** Deletes the server copy of one cached segment audio (segment/deleteById). */
class TalentReloadJob(private val viewModel: TalentViewModel2, private val segmentId: Int) {
    fun run() = viewModel.deleteSegmentCache(segmentId)
}
