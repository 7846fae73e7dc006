/*
 * Saves segment variants for one talent by turning each into a database entity that carries this
 * talent's id, then inserting all of them in one batch call.
 */
package app.audio2

import app.cache.SegmentVariantEntity
import com.gartavo.ealive.core.model.SegmentVariant

/**
 * 问题：把变体版本保存到 Room。
 * 业务：批量插入。
下游：insertAll。
 */
class SegmentVariantSaver(
    private val database: AudioRepository,
    private val variants: List<SegmentVariant>,
    private val talentId: Int,
) {

    suspend fun save() {
        // An empty variants list still reaches insertAll, as an empty list.
        database.store.insertAll(
            // 这里做模型转换：SegmentVariant（领域模型）→ SegmentVariantEntity（数据库实体）
            // 转换时显式映射字段，talentId 用当前主播。
            variants.map {
                SegmentVariantEntity(
                    id = it.id,
                    talentId = talentId,
                    sequence = it.sequence,
                    content = it.content,
                    audioSource = it.audioSource,
                    goodsIndex = it.goodsIndex,
                    delay = it.delay,
                    cachedAt = it.cachedAt
                )
            }
        )
    }
}
