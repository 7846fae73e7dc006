package com.gartavo.ealive

import android.widget.TextView
import com.gartavo.ealive.core.model.TalentSlot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class LiveTimersTest : LiveSession() {
    /**
     * On Robolectric's clock the guide line goes out every N s, the time report after its
     * interval, the interjection about the line now playing after its own, and the voices are
     * synced again after an hour; the panel's duration counts up on that clock.
     */
    @Test
    fun timersFireOnTheClock() {
        val t = talent("主播A", listOf("今天全场包邮"), guide = listOf("关注主播不迷路"))
        media = { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        start(config(TalentSlot(t.id, t)).copy(isGuideText = true, guideInterval = 30, isTellTimeText = true,
            tellTimeInterval = 50, isFoilText = true, foilInterval = 70))
        click(R.id.btn_play)
        waitFor { played.size == 1 }
        val duration = panel().findViewById<TextView>(R.id.duration_text)!!
        fun seconds() = duration.text.split(":").fold(0) { total, part -> total * 60 + part.toInt() }
        val started = seconds()
        advance(30_000)
        assertEquals(30.0, (seconds() - started).toDouble(), 1.0)
        waitFor { messages().contains("场控 → 关注主播不迷路") }
        assertEquals("sendMessage('关注主播不迷路');", page().lastEvaluatedJavascript)
        advance(20_000)
        waitFor { stub.data.chats.any { it["content"] == "报时" && it["type"] == "action" } }
        advance(20_000)
        waitFor { stub.data.chats.any { it["content"] == "今天全场包邮" && it["type"] == "foil" } }
        waitFor { page().lastEvaluatedJavascript == "sendMessage('感谢的提问：今天全场包邮');" }

        val syncs = stub.requests.count { it == "api/ealive.segment/getVariants" }
        advance(3_600_000 - 70_000, step = 5_000)
        waitFor { stub.requests.count { it == "api/ealive.segment/getVariants" } == syncs + 1 }
        assertTrue(messages().count { it == "场控 → 关注主播不迷路" } >= 100)
    }
}
