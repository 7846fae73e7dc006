/*
 * Copies goodsIndex and delay from the given segments onto a talent's cached variants, pairing
 * them by sequence, and reports success as a Boolean.
 */
package app.audio2

import app.logging.AppLogger
import app.voice.Segment

/**
 * 问题：从服务端同步本地缓存的音频变体信息。
 * 业务：本地缓存的变体按 sequence 和分段对齐，更新 goodsIndex 和 delay。
下游：queryByTalent + update。
 */
class TalentCacheSync(
    private val repository:AudioRepository,
    private val talentId:Int,
    private val localSegments:List<Segment>
) {

    suspend fun sync():Boolean{
        return try {
            val list = repository.store.queryByTalent(talentId)
            // Having no cached variants counts as a successful sync.
            if (list.isEmpty())return true
            // For a repeated sequence, associateBy keeps the last segment, and variants with no
            // matching sequence are not updated.
            val segmentsBySequence = localSegments.associateBy { it.sequence }
            list.forEach {
                val segment = segmentsBySequence.get(it.sequence)
                if (segment != null) {
                    //更新本地缓存的音频变体版本信息
                    repository.store.update(it.copy(goodsIndex = segment.goodsIndex, delay = segment.delay))
                }
            }
            true
        }catch (e:Exception){
            AppLogger.e("从服务端同步本地缓存失败: Talent=$talentId",e)
            false
        }

    }
}
