/*
 * Reports how long a live session has run by launching a coroutine in the given scope that, once a
 * second, turns the time since start() into an HH:mm:ss string and passes it to onTick. start()
 * and stop() share the job field, and startTime is set just before launching.
 */
package app.live.timer

import app.logging.AppLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import live.session.SessionEventHandler

/**
 * 直播时长计时器
 */
class LiveDurationTimer(
    private val scope: CoroutineScope,
    private val onTick: SessionEventHandler
) : LiveTimer {
    companion object {
        const val TAG = "live_duration_timer"
    }

    /**
     * Holds the running loop; start() cancels a still-active one first so only one loop ticks at a
     * time.
     */
    private var job: Job? = null
    private var startTime: Long = 0L

    override fun start() {
        if (job?.isActive == true) {
            stop()
        }
        
        // Each start() resets this, so a restart counts again from 00:00:00.
        startTime = System.currentTimeMillis()
        AppLogger.info("开始直播时长计时")
        
        job = scope.launch {
            try {
                while (isActive) {
                    // 计算时长
                    val elapsed = if (startTime > 0) {
                        // Elapsed time is recomputed from the clock on every pass, so slow
                        // callbacks or late delays never add drift to the shown time.
                        val now = System.currentTimeMillis()
                        (now - startTime) / 1000
                    } else {
                        0L
                    }
                    
                    // 格式化为 HH:mm:ss
                    val hours = elapsed / 3600
                    // Example: 3725 s gives 1 h, 2 min, 5 s, formatted as "01:02:05"; hours are
                    // not wrapped, so 90000 s shows "25:00:00".
                    val minutes = (elapsed % 3600) / 60
                    val seconds = elapsed % 60
                    val durationStr = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                    
                    // 触发回调
                    onTick(durationStr)
                    
                    // 等待1秒
                    delay(1000)
                }
            } catch (e: CancellationException) {
                AppLogger.info("直播时长计时器被取消")
                // Rethrown so the coroutine ends as cancelled instead of being swallowed by the
                // catch below.
                throw e
            } catch (e: Exception) {
                // Any other failure is logged and ends the loop; a later start() launches a new
                // one.
                AppLogger.error("直播时长计时器执行出错", e = e)
            }
        }
    }

    override fun stop() {
        job?.cancel()
        job = null
        AppLogger.info("停止直播时长计时")
    }

    override fun release() {
        stop()
    }

    override val timerName: String = TAG
}
