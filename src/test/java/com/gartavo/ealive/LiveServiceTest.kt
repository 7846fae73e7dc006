package com.gartavo.ealive

import android.app.NotificationManager
import com.gartavo.ealive.core.model.TalentSlot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager

@RunWith(RobolectricTestRunner::class)
class LiveServiceTest : LiveSession() {
    /**
     * From a saved config the service goes foreground (its channel first, a stop action),
     * holds a wake lock and opens the panel with the platform's page; play starts the talent's
     * loop; the notification's stop action ends playback, timers, wake lock and windows.
     */
    @Test
    fun startsWithNotificationAndWindowsAndStopEndsAll() {
        val t = talent("主播A", listOf("欢迎来到直播间", "今天全场包邮"))
        start(config(TalentSlot(t.id, t)))
        val notification = shadowOf(service.get()).lastForegroundNotification!!
        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(notification.channelId)
        assertEquals("浮动窗口服务", channel.name)
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
        assertEquals(stub.url + "live/douyin", page().lastLoadedUrl)

        click(R.id.btn_play)
        waitFor { played.size >= 3 }
        assertTrue(played.toString(), played.all { it.endsWith(".mp3") || it.endsWith(".wav") })

        val stop = notification.actions.single { it.title == "停止" }
        service.withIntent(shadowOf(stop.actionIntent).savedIntent).startCommand(0, 2)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        service.destroy()
        val before = played.size
        advance(30_000)
        assertEquals(before, played.size)
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        assertTrue(windows().isEmpty())
        assertNull(ball())
    }
}
