/*
 * Pushes a segment list into the talent's local cache through the repository, logging a warning on
 * failure.
 */
package talent.ui

import android.util.Log

/** 批量更新后同步各片段本地缓存 */
internal suspend fun TalentViewModel2.batchUpdateCacheSync(talentId: Int, segmentList: List<TalentSegment>) {
    val ok = talentRepository.syncSegmentsLocalCache(talentId, segmentList)
    if (!ok) Log.w("TalentDetailViewModel", "批量更新后本地缓存同步失败: talentId=$talentId")
}
