package app.bugly

// Library kinds once merged into RunnableTask (Room's InvalidationTracker refresh, TBS, Material
// BottomSheet settling, AppCompat, RecyclerView, WorkManager and other runnables). The app uses the
// real libraries; this copy stays out of the build (minified and package-private names).

import android.database.sqlite.SQLiteException
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils

import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.b0_2
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.work.Worker

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.tencent.smtt.sdk.WebView

import java.lang.reflect.Field
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

import app.logging.AppLogger
import player.VoiceLoopPlayer
import report.VisibilityReporter

private class RunnableTaskLibraryKinds(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    /**
     * Collects the ids of rows flagged invalidated = 1. Only when at least one is found is
     * statement g run, and a null g then throws.
     */
    fun queryInvalidatedTableIds(): Q3.j_2<Int> {
        val b = target as O0.k_2
        val arraySet = Q3.j_2<Int>()
        val query = b.a.m(X0.a_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 0))
        query.use { cursor ->
            while (cursor.moveToNext()) {
                arraySet.add(cursor.getInt(0))
            }
        }
        val result = E3.e_2.e(arraySet)
        if (!result.a.isEmpty()) {
            if ((target as O0.k_2).g == null) {
                throw IllegalStateException("Required value was null.")
            }
            val statement = (target as O0.k_2).g
                ?: throw IllegalArgumentException("Required value was null.")
            statement.f()
        }
        return result
    }

    override fun run() {
        when (kind) {
            0 -> {
                val context = (target as BrowserViewClient).webView.context
                FeedbackViewModel.initialize(context, null)
            }
            1 -> {
                val b = target as WebView
                // The checks are repeated inside the lock so only one thread handles a pending
                // non-zero f. h marks the handling as in progress.
                if (!b.h && b.f != 0) {
                    synchronized(b) {
                        if (!b.h && b.f != 0) {
                            b.h = true
                            if (b.a) {
                                throw NullPointerException()
                            }
                            try {
                                throw NullPointerException()
                            } catch (e: Throwable) {
                                E3.e_2.T("onVisibilityChanged", "exception: $e")
                                val context = b.d
                                val visibility = b.f
                                val flag = b.a
                                synchronized(WebViewStats.lock) {
                                    System.currentTimeMillis()
                                }
                                VisibilityReporter.report(context, visibility, flag)
                                // Clearing f and h lets the next pending value be processed.
                                b.f = 0
                                b.h = false
                            }
                        }
                    }
                }
            }
            2 -> {
                val runner = target as E4.d_2
                while (true) {
                    // Only the fetch of the next task holds the runner lock, so tasks run outside
                    // it. A null task ends the loop.
                    val task = synchronized(runner) { runner.c() } ?: break
                    val queue = task.c!!
                    val logger = E4.d_2.j
                    val level = Level.FINE
                    val loggable = logger.isLoggable(level)
                    // startNanos is only meaningful when loggable is true.
                    var startNanos = -1L

                    if (loggable) {
                        startNanos = System.nanoTime()
                        E3.o_2.r(task, queue, "starting")
                    }
                    try {
                        E4.d_2.a(runner, task)
                    } catch (th: Throwable) {
                        try {
                            (runner.a.b as ThreadPoolExecutor).execute(this)
                            throw th
                        } finally {
                            if (loggable) {
                                val elapsed = System.nanoTime() - startNanos
                                E3.o_2.r(task, queue, "failed a run in " + E3.o_2.Q(elapsed))
                            }
                        }
                    }
                    if (loggable) {
                        val elapsed = System.nanoTime() - startNanos
                        E3.o_2.r(task, queue, "finished run in " + E3.o_2.Q(elapsed))
                    }
                }
            }
            3 -> {
                val tracker = target as O0.k_2
                var set: Set<Int>

                // The read lock covers the whole check and query, and the finally releases it even
                // on the early return.
                val lock = tracker.a.i.readLock()
                lock.lock()
                try {
                    // compareAndSet(true, false) lets only one run consume a pending refresh.
                    if (tracker.a() && tracker.e.compareAndSet(true, false) && !tracker.a.g().j().s()) {
                        val database = tracker.a.g().j()
                        database.f()
                        // The query runs between database.f() and database.l(). l() always runs,
                        // and E() is reached only if the query succeeds.
                        try {
                            set = queryInvalidatedTableIds()
                            database.E()
                        } finally {
                            database.l()
                        }
                    } else {
                        return
                    }
                } catch (e: IllegalStateException) {
                    // Closed-database errors are logged and replaced by an empty set, so no
                    // observers are notified.
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    set = P3.E_2.a
                } catch (e2: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e2)
                    set = P3.E_2.a
                } finally {
                    lock.unlock()
                }

                if (!set.isEmpty()) {
                    val observed = target as O0.k_2
                    // Observers are called while holding observed.i, so the map cannot change
                    // during iteration.
                    synchronized(observed.i) {
                        val iterator = observed.i.iterator()
                        while (iterator.hasNext()) {
                            (iterator.next().value as O0.j_2).a(set)
                        }
                    }
                }
            }
            5 -> {
                val tracker = target as R1.e_2
                // b is cleared first so the tracker can be posted again.
                tracker.b = false
                val bottomSheetBehavior = tracker.e as BottomSheetBehavior<*>
                val dragHelper = bottomSheetBehavior.M
                if (dragHelper != null && dragHelper.f()) {
                    tracker.b(tracker.c)
                } else if (bottomSheetBehavior.L == 2) {
                    bottomSheetBehavior.C(tracker.c)
                }
            }
            6 -> {
                val view = target as b0_2
                view.n = null
                view.drawableStateChanged()
            }
            7 -> {
                val actionMenuView = (target as Toolbar).a
                if (actionMenuView != null) {
                    val presenter = actionMenuView.x
                    if (presenter != null) {
                        presenter.k()
                    }
                }
            }
            8 -> {
                val helper = target as androidx.core.widget.d_2
                if (helper.r) {
                    val needsReset = helper.p
                    val fling = helper.a
                    // On the first frame after a reset, the timing is restarted: e and f are set
                    // to now, g to -1, and h to 0.5.
                    if (needsReset) {
                        helper.p = false
                        val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                        fling.e = currentAnimationTimeMillis
                        fling.g = -1L
                        fling.f = currentAnimationTimeMillis
                        fling.h = 0.5f
                    }
                    // Scrolling stops once g is set and more than i ms have passed since g, or
                    // when e() returns false.
                    if (fling.g > 0 && AnimationUtils.currentAnimationTimeMillis() > fling.g + fling.i) {
                        helper.r = false
                    } else if (!helper.e()) {
                        helper.r = false
                    } else {
                        val needsCancel = helper.q
                        val view = helper.c
                        // A synthetic ACTION_CANCEL (action 3) is sent once so the view drops its
                        // current touch gesture.
                        if (needsCancel) {
                            helper.q = false
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0)
                            view.onTouchEvent(obtain)
                            obtain.recycle()
                        }
                        // A zero f means the start time was never set, and no delta can be
                        // computed.
                        if (fling.f == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis()
                        val interpolation = fling.a(currentAnimationTimeMillis2)
                        val elapsed = currentAnimationTimeMillis2 - fling.f
                        fling.f = currentAnimationTimeMillis2
                        // The delta is elapsed * (4t - 4t^2) * d. For example, t = 0.5, elapsed 16
                        // and d = 2 give 32.
                        val delta = elapsed * (interpolation * 4.0f + -4.0f * interpolation * interpolation) * fling.d
                        helper.t.scrollListBy(delta.toInt())
                        var property: Field? = androidx.core.view.M_2.a
                        // Runs again on the next animation frame while scrolling continues.
                        view.postOnAnimation(this)
                    }
                }
            }
            9 -> {
                val dialogFragment = target as androidx.fragment.app.e_2
                dialogFragment.n.onDismiss(null)
            }
            10 -> {
                val call = target as B4.s_2
                call.k()
                throw NullPointerException()
            }
            11 -> {
                val scroller = target as androidx.recyclerview.widget.k_2
                val state = scroller.A
                val valueAnimator = scroller.z
                // State 1 cancels the running animation before fading, state 2 fades directly, and
                // any other state is left alone.
                if (state == 1) {
                    valueAnimator.cancel()
                } else if (state != 2) {
                    return
                }
                scroller.A = 3
                // Animates from the current value down to 0 over 500 ms, with state 3 marking the
                // fade.
                valueAnimator.setFloatValues(valueAnimator.animatedValue as Float, 0.0f)
                valueAnimator.duration = 500L
                valueAnimator.start()
            }
            12 -> {
                (target as StaggeredGridLayoutManager).x0()
            }
            13 -> {
                val textView = (target as TextInputLayout).c.h
                // jumpDrawablesToCurrentState skips the pressed-state animation that the click
                // triggers.
                textView.performClick()
                textView.jumpDrawablesToCurrentState()
            }
            14 -> {
                val worker = target as Worker
                // Every outcome reaches worker.e: the result goes through j, and any throwable
                // goes through k.
                try {
                    val result = worker.f()
                    worker.e.j(result)
                } catch (e: Throwable) {
                    worker.e.k(e)
                }
            }
            else -> {
                val dragHelper = target as k0.e_2
                dragHelper.n(0)
            }
        }
    }
}
