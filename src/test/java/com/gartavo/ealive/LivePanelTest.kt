package com.gartavo.ealive

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import app.datastore.LiveConfigStore
import com.gartavo.ealive.core.model.TalentSlot
import com.gartavo.ealive.feature.floating.window.components.AudioWaveView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class LivePanelTest : LiveSession() {
    /**
     * Closing the panel shows the ball, which drags (a drag is no click) and opens the panel
     * again on a tap; the panel's config rows change the session's config and save it; the auto
     * reply switch shows its state; 重置 empties the message list, which then lists new messages;
     * the speaker wave moves while audio plays and settles when paused.
     */
    @Test
    fun ballAndPanelControlsAndSavedConfigChanges() {
        val t = talent("主播A", listOf("第一句"))
        start(config(TalentSlot(t.id, t)))
        click(R.id.btn_close)
        val ball = ball()!!
        assertEquals(View.GONE, panel().visibility)
        val params = ball.layoutParams as WindowManager.LayoutParams
        touch(ball, 10f to 10f, 70f to 90f)
        assertEquals(160 to 280, params.x to params.y)
        assertEquals(View.GONE, panel().visibility)
        touch(ball, 10f to 10f, 14f to 12f)
        assertNull(ball())
        assertEquals(View.VISIBLE, panel().visibility)

        click(R.id.btn_panel_toggle)
        panel().findViewById<View>(R.id.constraint_layout4)!!.findViewById<Switch>(R.id.toggle_voice)!!.performClick()
        panel().findViewById<View>(R.id.constraint_layout3)!!.findViewById<EditText>(R.id.toggle_interval)!!.setText("45")
        waitFor { runBlocking { LiveConfigStore(app).readConfig()!! }.let { it.isReplyVoice && it.guideInterval == 45 } }

        click(R.id.btn_panel_toggle)
        click(R.id.btn_auto_reply)
        assertEquals("自动回复:关", panel().findViewById<Button>(R.id.btn_auto_reply)!!.text.toString())

        val notice = "提示 → 定点报时未开启，实时报时不可用"
        click(R.id.btn_tell_time)
        waitFor { messages() == listOf(notice) }
        click(R.id.btn_reset)
        assertEquals(emptyList<String>(), messages())
        click(R.id.btn_tell_time)
        waitFor { messages() == listOf(notice) }

        // Frames run only as the clock advances, and Robolectric runs an endless animator for
        // two rounds only (600 ms): the bars are sampled and the session paused within them.
        ShadowChoreographer.setPaused(true)
        val bars = panel().findViewById<AudioWaveView>(R.id.speaker_wave)!!
        click(R.id.btn_play)
        waitFor { played.isNotEmpty() && bars.barScales.any { it != 0.15f } }
        val moving = bars.barScales.copyOf()
        advance(100)
        assertFalse(moving.contentEquals(bars.barScales))
        click(R.id.btn_play)
        advance(1000)
        val rest = bars.barScales.copyOf()
        assertTrue(rest.toList().toString(), rest.all { it in 0.15f..0.2f })
        advance(200)
        assertArrayEquals(rest, bars.barScales, 0f)
    }

    /** A finger down at the first point, moved to the second, and lifted there. */
    private fun touch(view: View, from: Pair<Float, Float>, to: Pair<Float, Float>) {
        val t = SystemClock.uptimeMillis()
        for ((action, p) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, p.first, p.second, 0))
        }
        advance(200)
    }
}
