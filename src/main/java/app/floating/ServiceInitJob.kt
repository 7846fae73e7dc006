/*
 * Starts the floating-window service in a fixed order: load the config, store it, then set up the
 * session manager, the wake lock, the view model and the window manager. A missing config or any
 * thrown exception stops the service.
 */
package app.floating

import app.logging.AppLogger
import kotlin.coroutines.cancellation.CancellationException
import com.gartavo.ealive.feature.floating.window.FloatingWindowService

/**
 * 异步初始化所有组件
 */
class ServiceInitJob(
    private val service: FloatingWindowService
) {
    suspend fun run() {
        try {
            // 1. 获取最新配置
            val config = service.liveRepository.getLiveConfig()

            if (config == null) {
                AppLogger.error("配置获取失败，无法初始化")
                service.stopSelf()
                return
            }

            // 2. 保存配置
            service.config = config

            // 3. 初始化 SessionManager
            FloatingWindowService.initSessionManager(service)

            // 4. 尝试获取 WakeLock
            val shouldShowFloating = FloatingWindowService.initWakeLock(service)

            // 5. 唤醒锁获取失败时不显示悬浮窗
            if (!shouldShowFloating) {
                // Returns without stopSelf, so the service keeps running with no floating window.
                return
            }

            // 6. 初始化 ViewModel
            FloatingWindowService.initViewModel(service)

            // 7. 显示悬浮窗
            FloatingWindowService.initWindowManager(service)

            AppLogger.info("FloatingWindowService 启动完成")
        } catch (e: CancellationException) {
            // Rethrown so that cancellation ends the coroutine without being logged as a failure
            // or stopping the service.
            throw e
        } catch (e: Exception) {
            AppLogger.errorWithThrowable("初始化FloatingWindowService失败", throwable = e)
            service.stopSelf()
        }
    }
}
