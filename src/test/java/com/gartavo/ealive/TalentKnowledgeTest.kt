/*
 * Works the 知识库 and 场控 tabs of one talent's detail screen: two lines are added to each, one edited
 * and one deleted. The stub's saved talent fields are then checked, and a reopen confirms what the
 * screen reloads.
 */
package com.gartavo.ealive

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TalentKnowledgeTest : TalentDetail() {
    /** Knowledge (知识库) and guide (场控) lines are added, edited and deleted, saved with the talent. */
    @Test
    fun knowledgeAndGuideLinesChange() {
        open("第一句台词")
        // Reads one JSON array field of the stub's stored talent as plain strings; !! fails if the
        // talent is missing.
        val saved = { field: String -> (stub.data.talents[talent.id]!!.fields[field] as JsonArray).map { it.jsonPrimitive.content } }

        tap("知识库")
        tap("添加"); see("添加参考资料"); Ui.type(0, "产品保修一年"); tapAt(-1, "确定"); see("产品保修一年")
        tap("添加"); see("添加参考资料"); Ui.type(0, "支持七天无理由退货"); tapAt(-1, "确定"); see("支持七天无理由退货")
        tapAt(0, "编辑"); see("编辑参考资料"); Ui.type(0, "产品保修两年"); tapAt(-1, "确定"); see("产品保修两年")
        // Index 1 is 支持七天无理由退货 here, leaving only the edited 产品保修两年.
        tapAt(1, "删除"); see("确定要删除这条参考资料吗"); tapAt(-1, "删除")
        // Waits for both the screen and the stub's saved field, since either can lag the tap.
        until { !Ui.shows("支持七天无理由退货") && saved("reference_material") == listOf("产品保修两年") }

        tap("场控")
        tap("添加"); see("添加场控话术"); Ui.type(0, "欢迎来到直播间"); tapAt(-1, "确定"); see("欢迎来到直播间")
        tap("添加"); see("添加场控话术"); Ui.type(0, "点点关注不迷路"); tapAt(-1, "确定"); see("点点关注不迷路")
        tapAt(1, "编辑"); see("编辑场控话术"); Ui.type(0, "喜欢主播点关注"); tapAt(-1, "确定"); see("喜欢主播点关注")
        // The reverse of 知识库: index 1 was edited and index 0 is deleted, so only 喜欢主播点关注 remains.
        tapAt(0, "删除"); see("确定要删除这条场控话术吗"); tapAt(-1, "删除")
        until { !Ui.shows("欢迎来到直播间") && saved("guide") == listOf("喜欢主播点关注") }

        reopen("知识库"); see("产品保修两年")
        assertFalse(Ui.shows("产品保修一年"))
        tap("场控"); see("喜欢主播点关注")
        assertEquals(listOf("产品保修两年"), saved("reference_material"))
    }
}
