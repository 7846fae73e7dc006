/*
 * Polls the web command service on a five-second cycle, making the first poll as soon as start
 * launches the job. The service's boolean result decides whether polling continues. A false result
 * ends the loop, a success resets the failure count, and twelve failures in a row also end it.
 * start cancels any running job first, and stop and release cancel it and clear the reference.
 */
package app.live.timer

import app.live.command.WebCommandService
import app.logging.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Web 指令轮询定时器。
 * 立即触发一次 poll，然后按固定间隔重复；服务端返回 enabled=false 或连续失败达到上限时停止。
 */
class WebCommandPollTimer(
    private val scope: CoroutineScope,
    private val commandService: WebCommandService
) : LiveTimer {
    companion object {
        private const val POLL_INTERVAL_SECONDS = 5
        private const val MAX_CONSECUTIVE_FAILURES = 12
    }

    override val timerName = "web_command_poll_timer"
    private var job: Job? = null
    private val pollIntervalMillis = POLL_INTERVAL_SECONDS * 1000L

    override fun start() {
        if (job?.isActive == true) stop()

        job = scope.launch {
            // Kept inside the coroutine, so every start counts from zero.
            var consecutiveFailures = 0
            try {
                while (isActive) {
                    try {
                        val keep = commandService()
                        if (!keep) {
                            AppLogger.info("WebCommandPollTimer: 服务端 enabled=false，停止")
                            break
                        }
                        consecutiveFailures = 0
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        consecutiveFailures++
                        AppLogger.warnWithException(e, "WebCommandPollTimer: poll 失败 ($consecutiveFailures/$MAX_CONSECUTIVE_FAILURES)")
                        // For example, eleven failures followed by one success bring the count
                        // back to zero, so polling goes on.
                        if (consecutiveFailures >= MAX_CONSECUTIVE_FAILURES) {
                            AppLogger.warn(
                                "WebCommandPollTimer: 连续 $MAX_CONSECUTIVE_FAILURES 次失败，停止"
                            )
                            break
                        }
                    }
                    delay(pollIntervalMillis)
                }
            } catch (e: CancellationException) {
                AppLogger.debug("WebCommandPollTimer: 被取消")
                throw e
            }
        }
    }

    override fun release() {
        stop()
    }

    override fun stop() {
        job?.cancel()
        job = null
        AppLogger.debug("WebCommandPollTimer: 已停止")

    }
}
