/*
 * Switches a talent's voice to the user's cloned voice and saves its two agent prompts through the
 * detail screen. The stored talent's fields are checked after each save and again after a reload.
 */
package com.gartavo.ealive

import com.gartavo.ealive.stub.Voice
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TalentVoiceTest : TalentDetail() {
    /** The talent's voice is switched after a preview and a confirm, and its agent prompts are saved; both survive a reload. */
    @Test
    fun voiceAndPromptsAreSaved() {
        // Gives the clone a stored tone, so 试听 has real audio to play.
        stub.data.voices[900] = Voice(900, account.id, "我的克隆声", "参考文本", "", stub.store("voice900.wav", stub.data.tone(350)))
        open("第一句台词")
        // Reads a stored field as text, so a numeric voice id compares as "900"; it gives null
        // when the field is absent.
        val saved = { field: String -> stub.data.talents[talent.id]!!.fields[field]?.jsonPrimitive?.content }

        tap("声音模型"); see("我的克隆声")
        tap("试听"); see("示范音试听"); tap("Close sheet"); until { !Ui.shows("示范音试听") }
        tap("我的克隆声"); tap("保存"); see("确定要切换为所选的声音角色吗"); tapAt(-1, "确定")
        see("已切换声音角色"); tapAt(-1, "确定")
        assertEquals("900", saved("voice_character_id"))

        tap("智能体设置"); see("训练提示词")
        Ui.type(0, "训练时多讲产品细节"); Ui.type(1, "直播时热情回复观众")
        tap("保存"); see("设置已保存"); tapAt(-1, "确定")
        assertEquals("训练时多讲产品细节" to "直播时热情回复观众", saved("train_prompt") to saved("live_prompt"))

        reopen("智能体设置"); see("训练时多讲产品细节")
        assertEquals(true, Ui.shows("直播时热情回复观众"))
        assertEquals("900", saved("voice_character_id"))
    }
}
