/*
 * Calls onTick repeatedly on the given scope. It waits one interval before the first call, and it
 * reads the interval supplier, in seconds, again before every wait, so a changed value takes
 * effect from the next cycle. start cancels a loop that is still running before launching a new
 * one, which keeps one loop per instance. stop and release both cancel the loop and clear the
 * reference.
 */
package app.live.timer

import app.logging.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 直播报时定时器
 * 使用协程实现定时器逻辑
 */
class LiveTellTimer(
    private val scope: CoroutineScope,
    private val intervalSeconds: () -> Long,
    private val onTick: () -> Unit
) : LiveTimer {
    override val timerName = "live_tell_time_timer"
    
    private var job: Job? = null
    
    override fun start() {
        if (job?.isActive == true) {
            stop()
        }
        
        AppLogger.debug("开始报时计时器，间隔: ${intervalSeconds()}秒, 延迟开始: true")
        
        job = scope.launch {
            try {
                // 延迟开始
                delay(intervalSeconds() * 1000L)
                
                // 持续执行
                while (isActive) {
                    try {
                        onTick()
                    } catch (e: Exception) {
                        AppLogger.errorWithThrowable("执行报时回调出错", e)
                        // An onTick failure ends the loop for good, and only another start resumes
                        // ticking.
                        break
                    }
                    
                    // 等待下一次执行（每次重新读取间隔）
                    delay(intervalSeconds() * 1000L)
                }
            } catch (e: CancellationException) {
                AppLogger.debug("报时计时器被取消")
                // Rethrown so the job finishes as cancelled.
                throw e
            } catch (e: Exception) {
                AppLogger.errorWithThrowable("报时计时器执行出错", e)
            }
        }
    }

    override fun release() {
        stop()
    }
    
    override fun stop() {
        job?.cancel()
        job = null
        AppLogger.debug("停止报时计时器")
    }
}
