package app.live.timer

import app.logging.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import live.session.TimerState

/**
 * 消息流计时器
 * Watches when the page last delivered a viewer message; once none has come for
 * [SILENCE_MILLIS], [onSilent] runs (the session's reconnect: notice and page reload), at most
 * once per silence window.
 */
class LiveFlowTimer(
    private val scope: CoroutineScope,
    private val messageActivity: StateFlow<TimerState>,
    private val onSilent: () -> Any,
) : LiveTimer {
    companion object {
        const val TAG = "live_flow_timer"
        private const val SILENCE_MILLIS = 60_000L
        private const val CHECK_MILLIS = 10_000L
    }

    override val timerName: String = TAG

    private var job: Job? = null

    override fun start() {
        if (job?.isActive == true) stop()
        AppLogger.info("开始消息流监测，超时: ${SILENCE_MILLIS / 1000}秒")
        job = scope.launch {
            // Counting starts now, so a session started after a long pause is not reloaded at once.
            var lastFired = System.currentTimeMillis()
            try {
                while (isActive) {
                    delay(CHECK_MILLIS)
                    val now = System.currentTimeMillis()
                    val since = maxOf(messageActivity.value.lastUserMessageTime, lastFired)
                    if (now - since >= SILENCE_MILLIS) {
                        lastFired = now
                        try {
                            onSilent()
                        } catch (e: Exception) {
                            AppLogger.errorWithThrowable("消息流重连回调出错", e)
                        }
                    }
                }
            } catch (e: CancellationException) {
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
    }
}
