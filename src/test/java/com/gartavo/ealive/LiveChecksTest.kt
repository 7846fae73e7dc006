package com.gartavo.ealive

import android.Manifest
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.datastore.LiveConfigStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class LiveChecksTest : SignedIn() {
    private fun clickOf(t: String): () -> Boolean {
        var x: SemanticsNode? = Ui.node(t)
        while (x!!.config.getOrNull(SemanticsActions.OnClick) == null) x = x.parent
        return x.config[SemanticsActions.OnClick].action!!
    }

    /** 开播 on a broken form shows that check's message and starts nothing. */
    private fun refused(message: String) {
        tap("开播")
        assertTrue(message, Ui.shows(message))
        tap("确定")
        assertNull(shadowOf(app).peekNextStartedService())
        assertNull(runBlocking { LiveConfigStore(app).readConfig() })
    }

    /** Each start check, broken in turn, shows its message; the mended form asks for the overlay permission, then starts. */
    @Test
    fun eachCheckShowsItsMessage() {
        stub.newTalent(account, "主播甲", "欢迎来到直播间")
        stub.newTalent(account, "主播乙", "点点关注")
        stub.newTalent(account, "空主播")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        start()
        tap("直播"); tap("抖音直播")
        see("添加模型")
        refused("请至少选择一个主播模型")
        // 开播 while the picked talent's audio is still syncing.
        tap("添加模型")
        val pick = clickOf("主播甲"); val go = clickOf("开播")
        pick(); go(); frames()
        assertTrue(Ui.shows("正在同步音频，请稍候")); tap("确定")
        see("✓ 已就绪")
        tap("多模型"); tap("添加模型"); tap("空主播")
        see("无音频缓存")
        refused("部分模型音频未就绪，请先同步")
        tap("多模型"); tap("多模型"); tap("添加模型"); tap("主播乙")
        Ui.waitUntil { Ui.texts().count { it == "✓ 已就绪" } == 2 }
        refused("请为每个模型设置播放时长")
        Ui.type(0, "5"); Ui.type(1, "5")
        refused("请输入开播链接")
        Ui.type(2, "https://live.douyin.com/1")
        // Interval fields 3..7: guide, reply, greet, tell-time, foil; one below its range, then its least.
        for ((i, bad, good, message) in listOf(
            Quad(3, "59", "60", "场控间隔必须在60-3600秒之间"), Quad(4, "4", "5", "智能回复间隔必须在5-3600秒之间"),
            Quad(5, "4", "5", "欢迎回复间隔必须在5-3600秒之间"), Quad(6, "59", "60", "报时间隔必须在60-3600秒之间"),
            Quad(7, "29", "30", "插话间隔必须在30-3600秒之间"),
        )) {
            Ui.type(i, bad); refused(message); Ui.type(i, good)
        }
        Ui.type(3, "3601"); refused("场控间隔必须在60-3600秒之间"); Ui.type(3, "3600")
        // The form passes; without the overlay permission its settings open and the screen says so.
        tap("开播")
        Ui.waitUntil { Ui.shows("请授予悬浮窗权限") }
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)
        assertNull(shadowOf(app).peekNextStartedService())
        tap("确定")
        ShadowSettings.setCanDrawOverlays(true)
        tap("开播")
        Ui.waitUntil { shadowOf(app).peekNextStartedService() != null }
    }

    private data class Quad(val i: Int, val bad: String, val good: String, val message: String)
}
