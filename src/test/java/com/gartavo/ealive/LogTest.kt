package com.gartavo.ealive

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.zip.GZIPInputStream

@RunWith(RobolectricTestRunner::class)
class DevConsoleLogTest : SignedIn() {
    /** 7 taps on the version open the console; its log manager lists today's log, opens its banner, deletes it. */
    @Test
    fun consoleListsOpensAndDeletesTodaysLog() {
        val activity = start()
        tap("我的")
        repeat(7) { tap("版本号：2.8.4") }
        see("开发者控制台"); assertTrue(Ui.shows("快速访问各种测试功能"))
        tap("日志管理")
        val log = File(app.filesDir, "logs").listFiles { f -> f.isFile }!!.single()
        see(log.name)
        // The row sits below the top bar, not under it.
        assertTrue(Ui.node(log.name).boundsInWindow.top > Ui.node("日志管理").boundsInWindow.bottom)
        tap(log.name)
        see("Session: " + log.nameWithoutExtension)
        back(activity)
        see(log.name)
        tap("删除")
        // The confirmation dialog's button (the row's icon carries the same word as its description).
        Ui.press(Ui.nodes().last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "删除" })
        see("暂无日志文件")
        assertFalse(log.exists())
    }
}

@RunWith(RobolectricTestRunner::class)
class LogUploadTest : SignedIn() {
    /** At the next start the app sends the last session's log, gzipped, to the server, then keeps it under uploaded/. */
    @Test
    fun lastSessionLogReachesTheStubGzipped() {
        start()
        val log = File(app.filesDir, "logs").listFiles { f -> f.isFile }!!.single()
        // The next start of the app, a second later: a new session file, and the pending upload.
        Thread.sleep(1100)
        (app as App).onCreate()
        Ui.waitUntil { stub.data.diagLogs.isNotEmpty() }
        val (date, gz) = stub.data.diagLogs.single()
        assertTrue(GZIPInputStream(gz.inputStream()).reader().readText().contains("Session: " + log.nameWithoutExtension))
        assertEquals(log.nameWithoutExtension.replace(Regex("(\\d{4})(\\d\\d)(\\d\\d)_(\\d\\d)(\\d\\d)(\\d\\d)"), "$1-$2-$3_$4-$5-$6"), date)
        Ui.waitUntil { File(log.parentFile, "uploaded/" + log.name).exists() }
    }
}
