/*
 * Taps each Home shortcut, checks its screen appears, then presses back and checks Home is shown
 * again.
 */
package com.gartavo.ealive

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest : SignedIn() {
    /** Each Home shortcut opens its screen, and back returns Home. */
    @Test
    fun homeShortcutsOpenTheirScreens() {
        val activity = start()
        // Each pair is a shortcut's label and a text only its screen shows, so that text's absence
        // after back shows the screen has closed.
        for ((shortcut, shows) in listOf("算力兑换" to "立即兑换", "声音克隆" to "还没有克隆声音", "主播话术" to "创建主播模型", "前往直播设置" to "抖音直播")) {
            tap(shortcut); assertTrue(shortcut, Ui.shows(shows))
            back(activity); assertTrue(Ui.shows("前往直播设置") && !Ui.shows(shows))
        }
    }

}
