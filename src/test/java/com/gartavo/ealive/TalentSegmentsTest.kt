/*
 * Works the script line editor of one talent's detail screen through the UI, checking each change
 * against the stub server's segment store ordered by sequence. It adds, edits, deletes and applies
 * batch rest intervals, then reloads, so each step relies on what the earlier ones left.
 */
package com.gartavo.ealive

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TalentSegmentsTest : TalentDetail() {
    /** Script lines are added, edited (text, goods index, rest time), deleted and given rest intervals in a batch; a reload shows them. */
    @Test
    fun segmentsChangeAndSurviveAReload() {
        open("第一句台词", "第二句台词", "第三句台词")
        // A lambda rather than a list, so each assertion reads the store as it is after the latest
        // request.
        val lines = { stub.data.segments.values.filter { it.talentId == talent.id }.sortedBy { it.sequence } }

        tap("添加"); see("添加段落"); Ui.type(0, "新加的一句"); tapAt(-1, "确定")
        see("添加成功"); tapAt(-1, "确定"); see("4 条段落")
        assertEquals("新加的一句", lines().last().content)

        tapAt(0, "编辑"); see("编辑内容"); Ui.type(0, "改过的第一句"); tapAt(-1, "确定"); see("改过的第一句")
        tap("商品讲解: 无"); until { Ui.texts().contains("商品讲解") }; Ui.type(0, "2"); tapAt(-1, "确定"); see("商品讲解: 2")
        assertEquals("改过的第一句" to 2, lines().first().let { it.content to it.goodsIndex })
        // The rest time wheel of the first line, turned to 8 s.
        tapAt(0, "休息时间: 0秒"); until { Ui.texts().contains("秒") }
        // Turns the wheel through its ScrollToIndex semantics action instead of a swipe; the last
        // such node is taken as the dialog's wheel, and index 8 must read as 8 s.
        Ui.nodes().last { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!.invoke(8)
        frames(); tapAt(-1, "确定"); see("休息时间: 8秒")
        assertEquals(8, lines().first().delay)

        // Index 1 is the original second line; the edited first, the third and the added line
        // remain.
        tapAt(1, "删除"); see("确定要删除这条段落吗"); tapAt(-1, "删除"); see("3 条段落")
        assertFalse(lines().any { it.content == "第二句台词" })

        tap("间隔"); see("批量休息间隔"); tap("应用")
        // Uses the dialog's defaults. With the stub's batch route, all three lines get a rest only
        // if the default step is 1, and the range must fall within 3 to 5.
        until { Ui.texts().count { Regex("休息时间: [345]秒").matches(it) } == 3 }
        assertTrue(lines().all { it.delay in 3..5 })

        reopen()
        see("改过的第一句")
        assertTrue(Ui.shows("新加的一句") && Ui.shows("商品讲解: 2") && !Ui.shows("第二句台词"))
        assertEquals(3, Ui.texts().count { Regex("休息时间: [345]秒").matches(it) })
    }
}
