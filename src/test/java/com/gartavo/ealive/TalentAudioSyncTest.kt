package com.gartavo.ealive

import app.datastore.UserInfoStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TalentAudioSyncTest : TalentDetail() {
    /**
     * Opening a talent downloads each line's audio into its cache folder and marks the lines
     * cached; a line's cache is deleted; a reload fetches only what is missing; deep training, after
     * its confirm, clears the cache.
     */
    @Test
    fun audioSyncCachesTheLines() {
        open("第一句台词", "第二句台词", "第三句台词")
        val (first, second) = stub.data.segments.values.filter { it.talentId == talent.id }.sortedBy { it.sequence }
        val fetched = { s: com.gartavo.ealive.stub.Segment -> stub.requests.count { it == s.audio.substringAfter(stub.url) } }
        val user = runBlocking { UserInfoStore(app).getUserName() }
        val dir = File(app.filesDir, "users/$user/cache/audio/knowledge_${talent.id}")

        until { Ui.texts().count { it == "已完成" } == 3 }
        assertEquals(3, dir.listFiles()!!.size)

        // The first line's cached variant: open its list, delete it.
        tapAt(1, "1"); see("● 已缓存")
        tapAt(1, "删除"); see("删除缓存"); tapAt(-1, "删除")
        until { Ui.texts().count { it == "已完成" } == 2 }
        assertEquals(2, dir.listFiles()!!.size)
        assertTrue(stub.requests.contains("api/ealive.segment/deleteById"))

        reopen()
        until { Ui.texts().count { it == "已完成" } == 3 }
        assertEquals(2 to 1, fetched(first) to fetched(second))
        assertEquals(3, dir.listFiles()!!.size)

        tap("深度训练"); see("提交训练后会清理"); tapAt(-1, "开始训练")
        see("训练已开始")
        assertTrue(stub.data.trained.contains(talent.id))
        assertFalse(dir.exists())
    }
}
