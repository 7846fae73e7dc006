package com.gartavo.ealive

import app.logging.CrashLogger
import com.gartavo.ealive.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /** The start writes the session banner to the log file, installs the crash logger once, and without a token shows Login. */
    @Test
    fun startLogsSessionAndShowsFirstScreen() {
        val stub = Ui.stub()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Ui.waitUntil { Ui.shows("登录") }
        val logs = File(activity.filesDir, "logs").walk().filter { it.isFile }.joinToString("\n") { it.readText() }
        assertTrue(logs, logs.contains("Session:") && logs.contains("App onCreate completed"))
        assertTrue(CrashLogger.installed)
        assertEquals(CrashLogger::class.java, Thread.getDefaultUncaughtExceptionHandler()!!.javaClass)
        stub.stop()
    }
}
