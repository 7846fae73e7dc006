/*
 * Prepares the manager's player by loading voices for the current slot's talent, then attaching a
 * ManagerBridge as its controller.
 */
package live.session

import app.logging.AppLogger
import app.bridge.ManagerBridge

/**
 * LiveSessionManager: 音频播放器初始化
 * 加载当前槽位的达人语音，再为播放器设置控制器；任一步骤失败时记录错误日志。
 */
internal class PlayerInitializer(private val manager: LiveSessionManager) {
    suspend fun run() {
        try {
            val initTalentId = manager.currentSlotId()

            manager.loadTalentVoices(initTalentId)

            // 初始化播放器控制器（传入 manager 自身）
            manager.player.controllerHolder = ManagerBridge(manager)

            AppLogger.debug("LiveSessionManager: 播放器初始化完成")
        } catch (e: Exception) {
            // An Exception from either step is only logged, so if voice loading fails the
            // controller is never attached.
            AppLogger.errorWithThrowable("LiveSessionManager: 播放器初始化失败", throwable = e)
        }
    }
}
