package com.gartavo.ealive

import com.gartavo.ealive.core.model.TalentSlot
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveWebCommandTest : LiveSession() {
    /**
     * The page loads the platform URL as desktop Chrome and, once (re)loaded, gets the
     * platform script after its delay; a command queued at the server runs in the page and its result goes
     * back; polling stops once the server disables it.
     */
    @Test
    fun queuedCommandRunsInThePageAndItsResultGoesBack() {
        val t = talent("主播A", listOf("第一句"))
        start(config(TalentSlot(t.id, t)))
        val page = page()
        assertEquals(stub.url + "live/douyin", page.lastLoadedUrl)
        assertEquals("\"Windows\"", page.lastAdditionalHttpHeaders["sec-ch-ua-platform"])
        // the page answers loads from now on; refresh reloads it
        page.performSuccessfulPageLoadClientCallbacks()
        click(R.id.btn_refresh)
        advance(9_000)
        assertEquals(null, page.lastEvaluatedJavascript)
        advance(1_500)
        assertEquals("window.__ealive_platform = 'douyin';", page.lastEvaluatedJavascript)

        click(R.id.btn_play)
        val id = stub.data.queueCommand("document.title")
        waitFor { page.lastEvaluatedJavascript == "document.title" }
        page.lastEvaluatedJavascriptCallback.onReceiveValue("\"直播间\"")
        waitFor { stub.data.commandResults[id] == "\"直播间\"" }

        fun polls() = stub.requests.count { it == "api/ealive.web_command/poll" }
        val before = polls()
        stub.data.webCommandsEnabled = false
        waitFor { polls() > before }
        Thread.sleep(300); advance(6_000); Thread.sleep(300)
        val stopped = polls()
        advance(30_000); Thread.sleep(300)
        assertEquals(stopped, polls())
    }
}
