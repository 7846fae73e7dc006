package com.gartavo.ealive

import com.gartavo.ealive.core.model.TalentSlot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class LiveBridgeReplyTest : LiveSession() {
    /**
     * A viewer's message the page posts through the bridge passes the filter (an ignored
     * user's does not), goes to the AI with the talent and config context, and the reply is
     * listed, sent to the page and spoken before the loop goes on; at most five reply files are
     * kept; the real-time time report runs once a minute at most.
     */
    @Test
    fun pageMessageGetsAiReplySpokenBeforeTheLoop() {
        val t = talent("主播A", listOf("第一句", "第二句"))
        media = { source -> ShadowMediaPlayer.MediaInfo(if (source.contains("temp_")) 300 else 60_000, 0) }
        start(config(TalentSlot(t.id, t)).copy(isReplyVoice = true, isReplyText = true, replyInterval = 0,
            ignoreNickname = listOf("托儿"), isTellTimeText = true))
        click(R.id.btn_play)
        waitFor { played.size == 1 }

        pagePosts("""{"type":"message","name":"托儿小王","content":"在吗"}""")
        pagePosts("""{"type":"message","name":"小明","content":"多少钱"}""")
        waitFor { played.size == 3 }
        val chat = stub.data.chats.single()
        assertEquals(listOf("小明", "多少钱", "message", t.id.toString(), "douyin"),
            listOf(chat["name"], chat["content"], chat["type"], chat["talent_id"], chat["platform"]))
        assertTrue(played.toString(), played[1].contains("temp_") && played[2].endsWith("seg${segment("第二句").id}.wav"))
        assertTrue(messages().toString(), messages().contains("小明: 多少钱 → 感谢小明的提问：多少钱"))
        assertEquals("sendMessage('感谢小明的提问：多少钱');", page().lastEvaluatedJavascript)

        repeat(5) { pagePosts("""{"type":"message","name":"观众$it","content":"第${it}问"}""") }
        waitFor { stub.requests.count { it.startsWith("files/reply") } == 6 }
        Thread.sleep(500)
        assertEquals(5, listOf(app.cacheDir, app.filesDir).sumOf { d -> d.walk().count { it.name.startsWith("temp_") } })

        click(R.id.btn_tell_time)
        waitFor { stub.data.chats.size == 7 }
        assertEquals("实时报时", stub.data.chats.last()["content"])
        click(R.id.btn_tell_time)
        waitFor { messages().any { it.contains("实时报时冷却中") } }
        assertEquals(7, stub.data.chats.size)
    }
}
