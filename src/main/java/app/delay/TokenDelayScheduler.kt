/*
 * Delays a per-token expiry by 90 minutes on the Handler held in scheduler; when it fires, it
 * drops the token from pending and calls tracker.removeCompletedToken. pending maps each token to
 * its one live Runnable under lock. schedule replaces and unposts any earlier Runnable, and cancel
 * unposts it before it runs.
 */
package app.delay

import android.os.Handler
import common.ErrorHolder
import common.TrackerHolder
import tokens.Token
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * token 延时调度器：为 token 投递一个 90 分钟后执行的 Runnable，
 * 取消时从 Handler 中移除该 Runnable。
 */
class TokenDelayScheduler(
    private val scheduler: ErrorHolder,
    private val tracker: TrackerHolder
) {
    private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90)
    private val pending = LinkedHashMap<Token, Runnable>()
    private val lock = Any()

    fun schedule(token: Token) {
        val runnable = ExpiryRunnable(token)
        val previous = synchronized(lock) {
            pending.put(token, runnable)
        }
        // Without this, rescheduling a token would leave the older callback posted and expire the
        // token early.
        if (previous != null) {
            (scheduler.handler as Handler).removeCallbacks(previous)
        }
        (scheduler.handler as Handler).postDelayed(runnable, delayMillis)
    }

    fun cancel(token: Token) {
        val runnable = synchronized(lock) {
            pending.remove(token)
        }
        if (runnable != null) {
            (scheduler.handler as Handler).removeCallbacks(runnable)
        }
    }

    inner class ExpiryRunnable(private val token: Token) : Runnable {
        override fun run() {
            synchronized(lock) {
                pending.remove(token)
            }
            tracker.removeCompletedToken(token)
        }
    }
}
