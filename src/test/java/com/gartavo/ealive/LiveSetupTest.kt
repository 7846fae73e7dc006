/*
 * Drives the live setup screen under Robolectric, starting from a LiveConfig already saved through
 * the app's store and a room link on the clipboard, then checks the config that 开播 writes. The
 * saved config and the first clip must be in place before the activity starts, since entering
 * setup is what restores the form and reads the clipboard. The stub server supplies the talent and
 * the voice list. A second clip is set only after 开播, so reopening can show whether the remembered
 * link or the new one fills the form.
 */
package com.gartavo.ealive

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.datastore.LiveConfigStore
import com.gartavo.ealive.core.model.LiveConfig
import com.gartavo.ealive.core.model.PlayMode
import com.gartavo.ealive.core.model.Talent
import com.gartavo.ealive.core.model.TalentSlot
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class LiveSetupTest : SignedIn() {
    /**
     * Entering setup restores the saved form once (talent slot, play mode, lists, sub-voice,
     * intervals), syncs the slot's audio, fills the link from the clipboard; the form's edits reach
     * the config 开播 saves. A link remembered with 记住 survives reopening with another link on the
     * clipboard.
     */
    @Test
    fun savedFormRestoredAndEdited() {
        val id = stub.newTalent(account, "主播甲", "欢迎来到直播间")
        // The slot's talent carries the id and the title the screen shows; the remaining fields
        // are left null.
        val talent = Talent(id, "主播甲", null, 1, null, null, null, null, null)
        runBlocking {
            // The saved url is not the one expected later and urlPersisted is false, so the link
            // the form shows must come from the clipboard.
            LiveConfigStore(app).saveConfig(LiveConfig("douyin_live_ordinary_version", "https://old.example/room", false,
                talentSlots = listOf(TalentSlot(id, talent)), playMode = PlayMode.ANCHOR_RANDOM, nicknameSuffix = listOf("老铁"),
                ignoreNickname = listOf("机器人"), subVoiceCharacterId = 2, isReplyText = true, guideInterval = 200))
        }
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        clipboard.setPrimaryClip(ClipData.newPlainText("", "来看 https://live.douyin.com/777 吧"))
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = start()
        tap("直播"); tap("抖音直播")
        see("✓ 已就绪")
        // Each expected value doubles as the assertion message, so a failure names the text that
        // is missing.
        for (shown in listOf("主播甲", "主播随机播放", "老铁", "机器人", "200", "https://live.douyin.com/777")) assertTrue(shown, Ui.shows(shown))

        tap("播放模式"); tap("混合随机播放")
        tap("+ 添加"); see("添加昵称后缀")
        // Ui.type addresses editable nodes by index; size - 1 picks the last one, which is taken
        // to be the new dialog's input.
        val fields = Ui.nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        // Appended after the restored 老铁, giving 老铁 then 家人 in the saved list.
        Ui.type(fields.size - 1, "家人"); tap("确定")
        tap("温柔女声")
        tap("记住")
        // The restored config set only isReplyText; toggling the switch at index 1 is what has to
        // make isGuideText true below.
        Ui.toggle(1)
        tap("开播")
        // The config is read only after a started service shows up, so the store is checked once
        // 开播 has run.
        Ui.waitUntil { shadowOf(app).peekNextStartedService() != null }
        val saved = runBlocking { LiveConfigStore(app).readConfig() }!!
        assertEquals(listOf(id), saved.talentSlots.map { it.talentId })
        assertEquals("https://live.douyin.com/777", saved.url)
        assertTrue(saved.urlPersisted)
        assertEquals(PlayMode.MIXED_RANDOM, saved.playMode)
        assertEquals(listOf("老铁", "家人"), saved.nicknameSuffix)
        assertEquals(listOf("机器人"), saved.ignoreNickname)
        // The expected sub-voice id is looked up by name in the stub's voices rather than written
        // out.
        assertEquals(stub.data.voices.values.single { it.name == "温柔女声" }.id, saved.subVoiceCharacterId)
        assertTrue(saved.isGuideText && saved.isReplyText)
        assertEquals(200, saved.guideInterval)

        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://live.douyin.com/888"))
        back(activity); tap("抖音直播")
        see("✓ 已就绪")
        // With 888 now on the clipboard, the link remembered through 记住 (777) must still be the
        // one shown.
        assertTrue(Ui.shows("https://live.douyin.com/777") && !Ui.shows("https://live.douyin.com/888"))
    }
}
