/*
 * Runs a callback on a repeating interval: a coroutine waits one interval, calls onTick, then
 * waits again until it is cancelled. The interval comes from intervalProvider in seconds and must
 * be a Number, and it is read again before every wait.
 */
package app.live.timer

import app.logging.AppLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import live.session.SessionSupplier

/**
 * 实时插话计时器
 * 用于按间隔执行插话回调
 */
class LiveFoilTimer(
    private val scope: CoroutineScope,
    private val intervalProvider: SessionSupplier,
    private val onTick: SessionSupplier
) : LiveTimer {
    companion object {
        const val TAG = "live_foil_timer"
    }

    private var job: Job? = null

    override fun start() {
        if (job?.isActive == true) {
            stop()
        }
        
        // Read here only for the log line; the loop calls intervalProvider again before each wait.
        val interval = (intervalProvider() as Number).toLong()
        AppLogger.info("启动实时插话定时器，间隔: ${interval}秒")
        
        job = scope.launch {
            try {
                // 先等待指定的间隔时间
                delay((intervalProvider() as Number).toLong() * 1000L)
                while (isActive) {
                    // 等待结束后执行一次插话
                    try {
                        onTick()
                    } catch (e: Exception) {
                        AppLogger.error("执行插话回调出错", e = e)
                        // A failing callback stops the timer for good; no further calls happen
                        // until start() runs again.
                        break
                    }

                    // 再等待下一个间隔
                    delay((intervalProvider() as Number).toLong() * 1000L)
                }
            } catch (e: CancellationException) {
                AppLogger.info("实时插话定时器被取消")
                throw e
            } catch (e: Exception) {
                AppLogger.error("实时插话定时器执行出错", e = e)
            }
        }
    }

    /**
     * Also usable with no job, in which case it only logs.
     */
    override fun stop() {
        job?.cancel()
        job = null
        AppLogger.info("停止实时插话定时器")
    }

    override fun release() {
        stop()
    }

    override val timerName: String = TAG
}
