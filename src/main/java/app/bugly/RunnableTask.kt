package app.bugly

import app.logging.AppLogger
import live.session.AudioPlayer

/**
 * run dispatches on kind, and target must have the type that kind casts to, or a
 * ClassCastException is thrown. Kind 4 is the live player's watchdog; the library kinds once
 * merged here stand in RunnableTaskLibraryCopies.kt, out of the build.
 */
class RunnableTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            4 -> {
                val f = target as AudioPlayer
                val isEnabled = f.enabled
                // The check only acts when enabled, looping, the player is idle, and no runnable
                // is pending.
                if (isEnabled && f.looping && !f.playerHolder.isPlaying() && f.pendingRunnable == null) {
                    // 兜底：播放链断链检测
                    val voiceUrl = f.currentSegment?.audioSource

                    if (f.playbackStarted) {
                        // 已开始播放但超过 timeoutMs：按 prepareAsync 超时处理
                        val playDuration = System.currentTimeMillis() - f.playStartTime
                        if (playDuration >= f.timeoutMs) {
                            AppLogger.instance.warn(
                                "prepareAsync \u8d85\u65f6 ${playDuration / 1000}s\uff0c\u8df3\u8fc7 | voice=${f.currentSegment?.id} " +
                                "src=${if (voiceUrl != null) voiceUrl.substringAfterLast('/') else null} | " +
                                "\u5df2\u64ad ${f.completedCount}"
                            )
                            f.playbackStarted = false
                            f.playNext()
                        }
                    } else {
                        // 未在播放：视为播放链断链
                        f.interruptCount++
                        AppLogger.instance.warn(
                            "\u64ad\u653e\u94fe\u65ad\u94fe\uff08onCompletion \u672a\u89e6\u53d1\uff09| \u7b2c ${f.interruptCount} \u6b21 | " +
                            "voice=${f.currentSegment?.id} src=${if (voiceUrl != null) voiceUrl.substringAfterLast('/') else null} | " +
                            "\u5df2\u64ad ${f.completedCount} | thread=${Thread.currentThread().name}"
                        )
                        f.playbackStarted = false
                        f.playNext()
                    }
                }
                // 重新调度，loopDelayMs 后继续检查
                // The watchdog reposts itself every loopDelayMs for as long as enabled stays true.
                // Clearing enabled ends the chain.
                if (f.enabled) {
                    f.handler.postDelayed(this, f.loopDelayMs)
                }
            }
        }
    }
}
