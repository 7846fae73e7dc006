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
                val player = target as AudioPlayer
                val isEnabled = player.enabled
                // The check only acts when enabled, looping, the player is idle, and no runnable
                // is pending.
                if (isEnabled && player.looping && !player.playerHolder.isPlaying() && player.pendingRunnable == null) {
                    // 兜底：播放链断链检测
                    val voiceUrl = player.currentSegment?.audioSource

                    if (player.playbackStarted) {
                        // 已开始播放但超过 timeoutMs：按 prepareAsync 超时处理
                        val playDuration = System.currentTimeMillis() - player.playStartTime
                        if (playDuration >= player.timeoutMs) {
                            AppLogger.instance.warn(
                                "prepareAsync \u8d85\u65f6 ${playDuration / 1000}s\uff0c\u8df3\u8fc7 | voice=${player.currentSegment?.id} " +
                                "src=${if (voiceUrl != null) voiceUrl.substringAfterLast('/') else null} | " +
                                "\u5df2\u64ad ${player.completedCount}"
                            )
                            player.playbackStarted = false
                            player.playNext()
                        }
                    } else {
                        // 未在播放：视为播放链断链
                        player.interruptCount++
                        AppLogger.instance.warn(
                            "\u64ad\u653e\u94fe\u65ad\u94fe\uff08onCompletion \u672a\u89e6\u53d1\uff09| \u7b2c ${player.interruptCount} \u6b21 | " +
                            "voice=${player.currentSegment?.id} src=${if (voiceUrl != null) voiceUrl.substringAfterLast('/') else null} | " +
                            "\u5df2\u64ad ${player.completedCount} | thread=${Thread.currentThread().name}"
                        )
                        player.playbackStarted = false
                        player.playNext()
                    }
                }
                // 重新调度，loopDelayMs 后继续检查
                // The watchdog reposts itself every loopDelayMs for as long as enabled stays true.
                // Clearing enabled ends the chain.
                if (player.enabled) {
                    player.handler.postDelayed(this, player.loopDelayMs)
                }
            }
        }
    }
}
