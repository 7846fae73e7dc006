package com.gartavo.ealive

import android.content.Intent
import com.gartavo.ealive.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NavTest : SignedIn() {
    /** Tabs switch screens, back goes Home, then arms exit with a toast, a second back finishes; a route opens its screen. */
    @Test
    fun tabsAndBack() {
        val activity = start()
        assertTrue(Ui.shows("前往直播设置"))
        tap("直播"); assertTrue(Ui.shows("抖音直播"))
        tap("我的"); assertTrue(Ui.shows("退出登录"))
        back(activity); assertTrue(Ui.shows("前往直播设置") && !Ui.shows("退出登录"))
        back(activity)
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        back(activity); assertTrue(activity.isFinishing)
        // A route named in the launching intent opens its screen.
        start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("route", "clones"))
        assertTrue(Ui.shows("还没有克隆声音"))
    }

}
