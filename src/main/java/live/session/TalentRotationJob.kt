/*
 * Performs one rotation step after a delay. It advances the manager's slot index, rebuilds the
 * voice-sync and guide timers for the new talent, stops the segment runner and launches background
 * activation, WebView sync and notices. It then calls startRotation to schedule the next step.
 */
package live.session

import app.live.timer.LiveGuideTimer
import app.live.timer.VoiceSyncTimer
import app.logging.AppLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * LiveSessionManager: 达人轮播
 * 等待后切换到下一个达人槽位，重建语音同步与导购计时器，并重新开始轮播。
 * @param delayMs    切换前等待的毫秒数
 */
internal class TalentRotationJob(
    private val delayMs: Long,
    private val manager: LiveSessionManager,
) {
    suspend fun run() {
        // delayMs is the wait in milliseconds before the next slot.
        delay(delayMs)
        // The index wraps around: with 3 slots, index 2 becomes 0.
        manager.slotIndex =
            (manager.slotIndex + 1) % manager.liveConfig.talentSlots.size
        // Returning here skips all timer work and startRotation, so no further rotation is
        // scheduled.
        val talent = manager.liveConfig.talentSlots.getOrNull(manager.slotIndex) ?: return

        AppLogger.info(
            "切换到 slot=${manager.slotIndex}，talentId=${talent.talentId}，talent=${talent.talent.title}",
        )

        // 激活 talent（异步）
        manager.scope.launch { TalentActivator2(manager).activate(talent) }

        // 移除旧计时器
        manager.timerManager.unregister("voice_sync_timer")
        // Both old timers are removed by name first, so the previous slot's timers are no longer
        // registered when the new ones are added.
        manager.timerManager.unregister("live_guide_timer")

        // 重建并注册计时器
        manager.voiceSyncTimer = VoiceSyncTimer(
            scope = manager.scope,
            talentId = talent.talentId,
            syncSegmentVariantsUseCase = manager.syncSegmentVariantsUseCase,
            talentRepository = manager.talentRepository,
            onSync = SessionEventHandler(manager, 1),
        )
        // The interval comes from SessionSupplier(manager, 0) on each call to the provider and is
        // cast to Long.
        manager.guideTimer = LiveGuideTimer(
            scope = manager.scope,
            intervalProvider = { SessionSupplier(manager, 0)() as Long },
            messages = talent.talent.guide ?: emptyList(),
            sender = SessionEventHandler(manager, 2),
        )
        manager.timerManager.register(manager.voiceSyncTimer!!)
        // Only the guide timer is started in this method; the voice-sync timer is registered but
        // not started here.
        manager.timerManager.register(manager.guideTimer!!)

        // 启动导购计时器
        manager.timerManager.start("live_guide_timer")

        // 停止 SegmentRunner
        manager.stopSegmentRunner()

        // 向 WebView 同步当前 slot
        manager.scope.launch { TalentSlotSync(manager, talent).sync() }

        // These launched jobs run alongside the rest of run, so they may finish after
        // startRotation has been called.
        manager.scope.launch { SlotCountNotice(manager, talent).send() }

        // 重新开始轮播
        manager.startRotation()
    }
}
