package com.gartavo.ealive

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import com.gartavo.ealive.stub.Talent
import com.gartavo.ealive.stub.Voice
import com.gartavo.ealive.ui.MainActivity
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CountDownLatch

/** Talent list and create screens, reached from Home's 主播话术 shortcut. */
abstract class TalentScreens : SignedIn() {
    /** The voices a talent can take are the user's cloned voices (the clone list's call). */
    protected fun openCreate(): MainActivity = start().also {
        stub.data.voices[900] = Voice(900, account.id, "我的声音", "参考文本", "", "")
        tap("主播话术"); see("创建主播模型"); tap("创建主播模型"); see("模型名称")
    }

    /** The script lines the stub holds for the user's one talent. */
    protected fun createdLines(): List<String> {
        val talent = stub.data.talents.values.single { it.owner == account.id }
        return stub.data.segments.values.filter { it.talentId == talent.id }.sortedBy { it.sequence }.map { it.content }
    }

    /** Taps the last node labelled exactly [text] (a dialog's button rather than the screen's). */
    protected fun tapLast(text: String) {
        fun SemanticsNode.label() = (config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: "") +
            (config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() ?: "")
        Ui.press(Ui.nodes().last { it.label() == text })
        frames()
    }

    /** Answers the activity the app started last for a result, as the picker or camera would. */
    protected fun answer(activity: MainActivity, data: Intent?): Intent {
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
        frames()
        return started.intent
    }

    protected fun shareFile(name: String): Pair<File, Uri> {
        val file = File(app.filesDir, name).apply { parentFile!!.mkdirs() }
        return file to FileProvider.getUriForFile(app, app.packageName + ".fileprovider", file)
    }
}

@RunWith(RobolectricTestRunner::class)
class TalentListTest : TalentScreens() {
    /** The list shows the user's talents; a tap opens one; delete asks, then removes it on the server and the list. */
    @Test
    fun listOpensAndDeletes() {
        for ((id, title) in listOf(501 to "早场主播", 502 to "晚场主播")) {
            stub.data.talents[id] = Talent(id, account.id, buildJsonObject { put("title", title); put("voice_character_id", 1) })
        }
        val activity = start()
        tap("主播话术"); see("晚场主播")
        assertTrue(Ui.shows("早场主播") && Ui.texts().contains("2"))
        tap("早场主播"); see("知识库")
        back(activity); see("晚场主播")
        tap("删除"); see("删除后该模型的话术和训练结果都将无法恢复")
        tapLast("删除"); Ui.waitUntil { !Ui.shows("早场主播") }
        assertTrue(Ui.shows("晚场主播"))
        assertEquals(setOf(502), stub.data.talents.keys)
    }
}

@RunWith(RobolectricTestRunner::class)
class TalentCreateTest : TalentScreens() {
    /** Typed lines are checked (name, 30-150 lines, a voice), then saved as a talent that opens and is listed. */
    @Test
    fun createFromTypedLines() {
        val activity = openCreate()
        fun save(message: String) { tap("创建模型"); see(message); tapLast("确定") }
        save("请输入模型名称")
        Ui.type(0, "早场带货")
        Ui.type(1, (1..29).joinToString("\n") { "第${it}句" }); save("话术至少需要 30 行，当前 29 行")
        Ui.type(1, (1..151).joinToString("\n") { "第${it}句" }); save("话术最多 150 行，当前 151 行")
        Ui.type(1, (1..30).joinToString("\n\n") { "第${it}句" }); save("请选择声音角色")
        assertTrue(stub.data.talents.isEmpty())
        tap("我的声音"); tap("创建模型"); see("知识库")
        assertEquals((1..30).map { "第${it}句" }, createdLines())
        back(activity); see("早场带货")
    }
}

@RunWith(RobolectricTestRunner::class)
class TalentImportTest : TalentScreens() {
    /**
     * A .docx picked through 批量导入 becomes the lines (blank paragraphs dropped) of a new talent;
     * a truncated one reads as 无法读取文件.
     */
    @Test
    fun createFromImportedDocx() {
        val (file, uri) = shareFile("docs/script.docx")
        XWPFDocument().use { doc ->
            for (i in 1..30) {
                doc.createParagraph().createRun().setText("导入第${i}句")
                if (i % 10 == 0) doc.createParagraph()
            }
            file.outputStream().use { doc.write(it) }
        }
        val (broken, brokenUri) = shareFile("docs/broken.docx")
        broken.writeBytes(file.readBytes().copyOf(file.length().toInt() / 2))
        val activity = openCreate()
        Ui.type(0, "导入的主播"); tap("我的声音")
        tap("批量导入"); tap("从文件导入")
        answer(activity, Intent().setData(brokenUri)); see("无法读取文件")
        tap("批量导入"); tap("从文件导入")
        answer(activity, Intent().setData(uri)); see("当前 30 行")
        tap("创建模型"); see("知识库")
        assertEquals((1..30).map { "导入第${it}句" }, createdLines())
        back(activity); see("导入的主播")
    }
}

@RunWith(RobolectricTestRunner::class)
class TalentAiWriteTest : TalentScreens() {
    /**
     * AI帮写 shows cycling messages while it writes and can be cancelled; it sends the product
     * text and a camera photo to generateContent and fills the lines with the answer.
     */
    @Test
    fun aiWriteFillsLines() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = openCreate()
        tap("AI帮写"); Ui.type(2, "保温杯 买一送一")
        val gate = CountDownLatch(1).also { stub.data.generateGate = it }
        tap("生成话术"); see("正在识别产品资料…"); see("正在提炼产品卖点…")
        tap("取消生成"); see("当前 0 行")
        gate.countDown()
        tap("AI帮写"); tap("添加图片"); tap("拍照")
        val shot = shadowOf(activity).peekNextStartedActivityForResult().intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(shot)!!.use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        answer(activity, null)
        tap("生成话术"); see("第30句：保温杯 买一送一")
        assertTrue(Ui.shows("当前 30 行"))
        val sent = stub.data.generated.last()
        assertEquals("保温杯 买一送一", sent["raw_content"])
        val images = Json.parseToJsonElement(sent["images"]!!).jsonArray
        assertTrue(images.single().jsonPrimitive.content.startsWith("data:image/jpeg;base64,"))
    }
}
