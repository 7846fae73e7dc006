/*
 * Creates talents through the stub's own HTTP create route and tests that 开播 on the setup screen
 * saves the form and starts the floating service. newTalent signs a fresh token for the account,
 * posts a URL-encoded form and pulls the new id out of the JSON reply. The test adds two talents
 * that way, fills every field through Compose, then reads the LiveConfig back from the store and
 * checks the service and the home activity the app started.
 */
package com.gartavo.ealive

import android.Manifest
import android.content.Intent
import app.datastore.LiveConfigStore
import com.gartavo.ealive.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Makes a talent of [lines] through the stub's own create route, as the talent screen would. */
fun StubServer.newTalent(account: StubServer.Account, title: String, vararg lines: String): Int {
    // Each call gets a new token, sent in the token header.
    val token = newToken(account)
    // content_lines is written as a JSON array text, e.g. lines 点点关注 and 今天上新 become
    // ["点点关注","今天上新"]; each value is then URL-encoded and the pairs joined with &.
    val body = listOf("title" to title, "voice_character_id" to "1", "content_lines" to lines.joinToString(",", "[", "]") { "\"$it\"" })
        .joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
    val c = URL(url + "api/ealive.talent/create").openConnection() as HttpURLConnection
    c.requestMethod = "POST"; c.doOutput = true
    c.setRequestProperty("token", token)
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
    c.outputStream.use { it.write(body.toByteArray()) }
    val reply = c.inputStream.readBytes().decodeToString()
    // Takes the first "id":digits in the reply; if there is none, the !! throws and the call
    // fails.
    return Regex("\"id\":(\\d+)").find(reply)!!.groupValues[1].toInt()
}

@RunWith(RobolectricTestRunner::class)
class LiveStartTest : SignedIn() {
    /** A platform, two talents, durations and intervals; 开播 saves the form as the LiveConfig and starts the floating service. */
    @Test
    fun startSavesConfigAndStartsService() {
        stub.newTalent(account, "主播甲", "欢迎来到直播间", "今天上新")
        stub.newTalent(account, "主播乙", "点点关注")
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        start()
        tap("直播"); tap("抖音直播")
        see("添加模型")
        tap("添加模型"); tap("主播甲")
        // 多模型 adds a second slot, which then gets 主播乙.
        tap("多模型"); tap("添加模型"); tap("主播乙")
        see("✓ 已就绪")
        // Both slots must report ready, not only the first.
        Ui.waitUntil { Ui.texts().count { it == "✓ 已就绪" } == 2 }
        // Field indices follow screen order: 0 and 1 are the two slots' durations, 2 the link, 3
        // the guide interval and 4 the reply interval, as the assertions below read them back.
        Ui.type(0, "10"); Ui.type(1, "15")
        Ui.type(2, "看 https://live.douyin.com/12345 来")
        Ui.type(3, "90")
        Ui.type(4, "20")
        // Runs 60 frames of 16 ms, about 960 ms of the paused clock, before 开播 is tapped.
        frames()
        tap("开播")
        Ui.waitUntil { shadowOf(app).peekNextStartedService() != null }
        val config = runBlocking { LiveConfigStore(app).readConfig() }!!
        assertEquals("douyin_live_ordinary_version", config.platform)
        assertEquals("https://live.douyin.com/12345", config.url)
        assertEquals(listOf("主播甲" to 10, "主播乙" to 15), config.talentSlots.map { it.talent.title to it.durationMinutes })
        assertEquals(90, config.guideInterval)
        assertEquals(20, config.replyInterval)
        assertTrue(config.platformJs!!.contains("douyin_live_ordinary_version"))
        val service = shadowOf(app).nextStartedService
        assertEquals("com.gartavo.ealive.feature.floating.window.FloatingWindowService", service.component!!.className)
        // Besides starting the service, the app is expected to launch a home-category activity.
        assertEquals(Intent.CATEGORY_HOME, shadowOf(app).nextStartedActivity.categories.single())
    }
}
