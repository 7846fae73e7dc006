package com.gartavo.ealive

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.gartavo.ealive.stub.Record
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Tests here start on the 我的 tab, signed in as the stub's account "tester". */
abstract class UserTab : SignedIn() {
    protected fun openUserTab() = start().also { see("我的"); tap("我的"); see("tester") }

    protected fun open(menu: String, shown: String) { tap(menu); see(shown) }

    /** Whether [text] shows below the 80 dp top bar rather than under it. */
    protected fun belowBar(text: String) = Ui.node(text).boundsInWindow.top >= 80 * app.resources.displayMetrics.density
}

@RunWith(RobolectricTestRunner::class)
class UserInfoTest : UserTab() {
    /** User info and credit load; the agreement shows with the app's name filled in. */
    @Test
    fun userInfoCreditAndAgreement() {
        openUserTab(); see("100")
        open("用户协议", "欢迎使用")
        assertTrue(Ui.texts().none { "{app_name}" in it })
    }
}

@RunWith(RobolectricTestRunner::class)
class CreditRecordsTest : UserTab() {
    /** The credit records page lists the account's records, the newest below the top bar. */
    @Test
    fun creditRecordsListed() {
        stub.data.records[1] = (1..12).map { Record(it, "记录$it", it, "2026-01-01") }.toMutableList()
        openUserTab()
        open("积分", "记录1")
        assertTrue(belowBar("记录1"))
        assertTrue("api/ealive.score_record/index" in stub.requests)
    }
}

@RunWith(RobolectricTestRunner::class)
class RechargeTest : UserTab() {
    /** The code's checks, a code the server refuses, then a registered code adds credit. */
    @Test
    fun rechargeChecksRefusalThenCredit() {
        openUserTab()
        open("兑换码", "立即兑换")
        Ui.type(0, "abc"); tap("立即兑换"); see("激活码格式不正确")
        Ui.type(0, "CARD-0001"); tap("立即兑换"); see("激活服务协议")
        Ui.toggle(); tap("立即兑换"); see("卡密无效")
        stub.data.registerCard("CARD-0001", 50)
        tap("立即兑换"); see("150")
        assertEquals(150, account.score)
    }
}

@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest : UserTab() {
    /** The strength bar follows the new password as typed; the new password reaches the server. */
    @Test
    fun changePassword() {
        openUserTab()
        open("修改密码", "确认修改")
        Ui.type(1, "abc"); see("密码强度：弱"); assertEquals(1 / 3f, bar(), 0.01f)
        Ui.type(1, "Secret#2024"); see("密码强度：强"); assertEquals(1f, bar(), 0.01f)
        Ui.type(0, "secret1"); Ui.type(1, "secret2"); Ui.type(2, "secret2")
        tap("确认修改")
        Ui.waitUntil(60000) { frames(); account.password == "secret2" }
    }

    private fun bar() = Ui.nodes().firstNotNullOf { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) }.current
}

@RunWith(RobolectricTestRunner::class)
class FeedbackTest : UserTab() {
    /** A missing field is named first; the complete form is stored with each field in its place. */
    @Test
    fun feedbackCheckedThenStored() {
        openUserTab()
        open("意见反馈", "确认提交")
        Ui.type(0, "小王"); tap("确认提交"); see("提示")
        tap("确定"); Ui.type(1, "13900000000"); Ui.type(2, "希望增加夜间模式"); tap("确认提交")
        see("反馈提交成功")
        val sent = stub.data.feedback.single()
        assertEquals("13900000000", sent["contact"]); assertEquals("希望增加夜间模式", sent["content"])
    }
}

@RunWith(RobolectricTestRunner::class)
class AboutTest : UserTab() {
    /** About, and the computing-power page with its explanation; its first question shows below the bar and takes a touch. */
    @Test
    fun aboutAndComputingPowerPagesOpen() {
        val activity = openUserTab()
        open("关于我们", "本产品含有生成式AI合成内容")
        back(activity); see("算力说明")
        open("算力说明", "什么是算力？")
        assertTrue(belowBar("什么是算力？"))
        Ui.touch("什么是算力？"); see("知道了")
    }
}

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest : UserTab() {
    /** A newer version is offered; confirming downloads the APK and hands it to the installer. */
    @Test
    fun updateDialogDownloadsApk() {
        val apk = ByteArray(4096) { it.toByte() }
        stub.data.appVersion = buildJsonObject {
            put("version_code", 300); put("version_name", "3.0.0"); put("content", "新功能")
            put("download_url", stub.store("app.apk", apk)); put("is_force", 0)
        }
        openUserTab()
        open("检查更新", "3.0.0")
        tap("立即更新"); see("正在下载更新")
        // The system download service's part: fetch the URL into the destination, mark it done, announce it.
        val dm = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val id = (0L..9L).first { shadowOf(dm).getRequest(it) != null }
        val request = shadowOf(shadowOf(dm).getRequest(id))
        val file = File(request.destination.path!!)
        file.writeBytes(OkHttpClient().newCall(Request.Builder().url(request.uri.toString()).build()).execute().body!!.bytes())
        request.totalSize = apk.size.toLong(); request.bytesSoFar = apk.size.toLong(); request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        frames()
        assertArrayEquals(apk, file.readBytes())
        assertEquals("application/vnd.android.package-archive", shadowOf(app).nextStartedActivity.type)
    }
}
