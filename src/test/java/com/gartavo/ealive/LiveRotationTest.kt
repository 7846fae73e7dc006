package com.gartavo.ealive

import com.gartavo.ealive.core.model.TalentSlot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveRotationTest : LiveSession() {
    /**
     * With two talent slots the session switches after the slot's minutes: the next talent
     * is activated on the server, its voices play, the panel says so; then it switches back.
     */
    @Test
    fun rotationSwitchesTheTalent() {
        val a = talent("主播A", listOf("A的第一句", "A的第二句"))
        val b = talent("主播B", listOf("B的第一句", "B的第二句"))
        start(config(TalentSlot(a.id, a, 1), TalentSlot(b.id, b, 2)))
        click(R.id.btn_play)
        waitFor { played.size >= 2 }
        assertTrue(played.all { it.contains("knowledge_${a.id}") })
        advance(60_000)
        waitFor { stub.data.activated.contains(b.id) && played.last().contains("knowledge_${b.id}") }
        assertTrue(messages().toString(), messages().contains("切换模型 → 主播B（2/2）"))
        val switched = played.size
        advance(100_000)
        assertTrue(played.drop(switched).all { it.contains("knowledge_${b.id}") })
        advance(20_000)
        waitFor { played.last().contains("knowledge_${a.id}") }
        assertEquals(listOf(a.id, b.id, a.id), stub.data.activated.toList())
    }
}
