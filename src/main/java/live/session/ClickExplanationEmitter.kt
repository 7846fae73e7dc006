package live.session

import com.gartavo.ealive.core.model.SegmentVariant

/**
 * 向 [manager] 的 switchChannel 发出点击讲解卡片的 JS 调用（ModelStatus）。
 */
internal class ClickExplanationEmitter(private val manager: LiveSessionManager, private val variant: SegmentVariant) {

    /**
     * The page runs clickExplanationCard with this variant's goodsIndex as its argument.
     */
    suspend fun run() {
        manager.switchChannel.emit(ModelStatus("clickExplanationCard('${variant.goodsIndex}');"))
    }
}
