package com.gartavo.ealive

import android.widget.SeekBar
import com.gartavo.ealive.core.model.TalentSlot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class LiveAudioLoopTest : LiveSession() {
    /**
     * The loop plays the talent's lines by sequence, waits a line's delay after it, has the
     * page click the explanation card of a line with goods, and its watchdog restarts a broken
     * playback chain; the volume slider sets the volume.
     */
    @Test
    fun loopPlaysBySequenceWithDelaysAndWatchdog() {
        val t = talent("主播A", listOf("第一句", "第二句", "第三句"))
        segment("第二句").apply { delay = 3; goodsIndex = 2 }
        // the third line's playback breaks off without completing (its player pauses)
        val broken = "seg${segment("第三句").id}.wav"
        media = { source ->
            ShadowMediaPlayer.MediaInfo(300, 0).apply {
                if (source.endsWith(broken)) scheduleEventAtOffset(100) { player, _ -> player.pause() }
            }
        }
        start(config(TalentSlot(t.id, t)))
        click(R.id.btn_play)
        waitFor { played.size >= 5 }
        val ids = played.take(5).map { it.substringAfterLast("seg").substringBefore(".wav").toInt() }
        assertEquals(listOf("第一句", "第二句", "第三句", "第一句", "第二句").map { segment(it).id }, ids)
        // the second line's 3 s delay before the third; the watchdog (every 5 s) finds the broken
        // chain and goes on
        assertTrue(playedAt.toString(), playedAt[2] - playedAt[1] >= 3_300)
        assertTrue(playedAt.toString(), playedAt[3] - playedAt[2] in 101..5_100)
        assertEquals("clickExplanationCard('2');", page().lastEvaluatedJavascript)

        // the volume slider sets the player's volume at once
        val volume = panel().findViewById<SeekBar>(R.id.volume_seek_bar)!!
        shadowOf(volume).onSeekBarChangeListener.onProgressChanged(volume, 35, true)
        assertEquals(0.35f, shadowOf(players.last()).leftVolume)
    }
}
