/*
 * Loads the talent's segment variant rows through the DAO and copies each row's fields, in order,
 * into a SegmentVariant model.
 */
package app.audio2

import com.gartavo.ealive.core.model.SegmentVariant

/** 读取 Talent 的段落变体并转换为 [SegmentVariant] */
class LoadSegmentVariants(private val cache: AudioRepository, private val talentId: Int) {
    suspend fun run() = cache.segmentVariantDao.queryByTalent(talentId).map { SegmentVariant(it.id, it.sequence, it.content, it.audioSource, it.goodsIndex, it.delay, it.cachedAt) }
}
