/*
 * Posts a randomly chosen guide message through sender after every interval, in a coroutine that
 * runs until it is cancelled or sending fails. The messages list is shared between start(), the
 * loop and release(). release() empties the list, so a later start() returns early without
 * launching.
 */
package app.live.timer

import app.logging.AppLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 引导消息计时器
 * 按间隔随机发送一条引导消息
 */
class LiveGuideTimer(
    private val scope: CoroutineScope,
    private val intervalProvider: () -> Long,
    private var messages: List<String>,
    private val sender: (String) -> Unit
) : LiveTimer {
    companion object {
        const val TAG = "live_guide_timer"
    }

    private var job: Job? = null

    override fun start() {
        if (job?.isActive == true) {
            stop()
        }

        // With no messages there is nothing to send, so no coroutine is started.
        if (messages.isEmpty()) {
            AppLogger.info("引导消息列表为空，跳过引导计时器")
            return
        }

        val interval = intervalProvider()
        AppLogger.info("开始引导消息计时器，间隔: ${interval}秒, 消息数量: ${messages.size}")

        job = scope.launch {
            try {
                while (isActive) {
                    // 先等待指定的间隔时间
                    delay(intervalProvider().toLong() * 1000L)

                    // 等待结束后发送一条引导消息
                    try {
                        // Reading the field once lets the empty check and random() act on the same
                        // list even if release() swaps in an empty one meanwhile.
                        val currentMessages = messages
                        if (currentMessages.isNotEmpty()) {
                            val randomMessage = currentMessages.random()
                            sender(randomMessage)
                            AppLogger.info("发送引导消息: $randomMessage")
                        }
                    } catch (e: Exception) {
                        AppLogger.error("发送引导消息出错", e = e)
                        // One failed send ends the loop.
                        break
                    }
                }
            } catch (e: CancellationException) {
                AppLogger.info("引导消息计时器被取消")
                throw e
            } catch (e: Exception) {
                AppLogger.error("引导消息计时器执行出错", e = e)
            }
        }
    }

    override fun stop() {
        job?.cancel()
        job = null
        AppLogger.info("停止引导消息计时器")
    }

    override fun release() {
        stop()
        // Cleared after stop() so a repeated start() skips launching until a new timer is built.
        messages = emptyList()
    }

    override val timerName: String = TAG
}
