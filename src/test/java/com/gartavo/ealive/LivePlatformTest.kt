package com.gartavo.ealive

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LivePlatformTest : SignedIn() {
    /** The live tab lists the platforms; 前往登录 opens the platform's login page; a card opens setup for its platform. */
    @Test
    fun platformCardsLoginAndSetup() {
        val activity = start()
        tap("直播")
        for (title in listOf("抖音直播", "快手直播", "淘宝直播", "拼多多普通版", "视频号直播", "快手本地生活")) assertTrue(title, Ui.shows(title))
        tap("前往登录")
        assertTrue(Ui.shows("开播前请先在浏览器中登录直播平台账号"))
        tap("打开平台")
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, login.action)
        assertEquals("https://www.douyin.com/", login.dataString)
        assertFalse(Ui.shows("开播前请先在浏览器中登录直播平台账号"))
        // A platform with its own console page needs no live link.
        tap("视频号直播")
        see("开播平台")
        assertTrue(Ui.shows("视频号直播") && !Ui.shows("直播链接"))
        back(activity)
        tap("快手直播")
        see("开播平台")
        assertTrue(Ui.shows("快手直播") && Ui.shows("直播链接"))
    }
}
