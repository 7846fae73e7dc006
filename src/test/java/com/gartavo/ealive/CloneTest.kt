package com.gartavo.ealive

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.gartavo.ealive.stub.Voice
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Serves the files of the test's cache directory as `content://test.audio/<name>`, as a file picker's provider would. */
class AudioProvider : ContentProvider() {
    override fun onCreate() = true
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri) = "audio/wav"
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

/** Clone tests: Robolectric's media shadows stand in for the decoder (every source lasts 8 s); players are kept to see what plays. */
abstract class CloneScreens : SignedIn() {
    protected val players = ArrayList<ShadowMediaPlayer>()

    init {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(8000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
    }

    /** Taps the last node showing exactly [t] (a dialog's button over the screen's one of the same name). */
    protected fun tapLast(t: String) {
        Ui.press(Ui.nodes().last { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString() == t ||
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() == t })
        frames()
    }

    protected fun playing(): DataSource? = players.lastOrNull { it.state == ShadowMediaPlayer.State.STARTED }?.dataSource

    protected fun openNewClone(): com.gartavo.ealive.ui.MainActivity {
        val activity = start()
        tap("声音克隆"); see("还没有克隆声音")
        tap("添加"); see("给这个声音起个名字")
        return activity
    }
}

@RunWith(RobolectricTestRunner::class)
class CloneNewTest : CloneScreens() {
    /** An imported WAV (content:// Uri) is uploaded, previewed, compared with the AI voice, saved, and listed; one that is gone is refused. */
    @Test
    fun importPreviewCompareSave() {
        val wav = stub.data.tone(220)
        File(app.cacheDir, "ref.wav").writeBytes(wav)
        Robolectric.setupContentProvider(AudioProvider::class.java, "test.audio")
        val uri = Uri.parse("content://test.audio/ref.wav")
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000")

        val activity = openNewClone()
        Ui.type(0, "我的声音")
        tap("高级版 V2")
        tap("换一段"); see("产品介绍"); tap("产品介绍")
        // A file gone by the time it is read is measured as empty, so it is refused as too short.
        tap("上传")
        val gone = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).callOnActivityResult(gone.requestCode, Activity.RESULT_OK, Intent().setData(Uri.parse("content://test.audio/gone.wav")))
        see("上传的音频长度需在5~15秒之间")
        tap("上传")
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, Intent().setData(uri))
        see("生成 AI 试听")

        tap("生成 AI 试听"); see("点上方切换，对比音色是否接近"); frames()
        val upload = stub.stored.keys.single { it.startsWith("upload") }
        assertArrayEquals(wav, stub.stored[upload])
        // The AI preview plays as it arrives; the original is a tap away, and back again.
        val demo = stub.url + "files/" + stub.stored.keys.single { it.startsWith("demo") }
        assertEquals(DataSource.toDataSource(demo), playing())
        tap("我的原声"); assertTrue(Ui.shows("你刚刚录制的声音"))
        assertEquals(DataSource.toDataSource(File(app.cacheDir, "uploaded_audio.m4a").absolutePath), playing())
        tap("AI 克隆"); assertEquals(DataSource.toDataSource(demo), playing())

        tap("保存并启用"); see("激活克隆音色")
        tapLast("保存并启用"); see("可用")
        val saved = stub.data.voices.values.single { it.owner == account.id }
        assertEquals(listOf("我的声音", "这款产品质量非常好，性价比也很高，大家可以放心购买。", "/files/$upload", "advanced"),
            listOf(saved.name, saved.refText, saved.refVoiceSrc, saved.cloneType))
        assertTrue(Ui.shows("我的声音") && Ui.shows("这款产品质量非常好") && Ui.shows("添加"))
    }
}

@RunWith(RobolectricTestRunner::class)
class CloneListTest : CloneScreens() {
    /** The list shows the user's clones; audition plays the demo and the original; the reference text is edited; a clone is deleted after the confirm. */
    @Test
    fun auditionEditDelete() {
        val demo = stub.store("demo900.wav", stub.data.tone(330))
        val original = stub.store("ref900", stub.data.tone(220))
        stub.data.voices[900] = Voice(900, account.id, "旧声音", "旧的参考文本", "/files/ref900", demo)
        stub.data.voices[901] = Voice(901, 999, "别人的声音", "", "", demo)
        start()
        tap("声音克隆"); see("旧声音")
        assertFalse(Ui.shows("别人的声音"))

        tap("试听"); see("AI 克隆")
        tap("AI 克隆"); assertEquals(DataSource.toDataSource(demo), playing())
        tap("我的原声"); assertEquals(DataSource.toDataSource(original), playing())
        Ui.nodes().first { it.config.getOrNull(SemanticsActions.Dismiss) != null }.config[SemanticsActions.Dismiss].action!!.invoke()
        frames()

        tap("编辑参考文本"); see("/500")
        Ui.type(0, "新的参考文本"); tap("确定"); see("新的参考文本")
        assertEquals("新的参考文本", stub.data.voices[900]!!.refText)

        tap("删除"); see("删除声音")
        tapLast("删除"); see("还没有克隆声音")
        assertEquals(setOf(901), stub.data.voices.values.filter { it.owner != null }.map { it.id }.toSet())
    }
}

@RunWith(RobolectricTestRunner::class)
class CloneRecordTest : CloneScreens() {
    /** With RECORD_AUDIO granted, the orb records into the cache with a running timer; stopping after 6 s hands the recording to the compare player. */
    @Test
    fun recordSixSeconds() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openNewClone()
        tap("开始录制"); see("正在朗读")
        see("00:06")
        tap("停止录制"); see("生成 AI 试听")
        val path = File(app.cacheDir, "voice_record.m4a").absolutePath
        assertTrue(players.any { it.dataSource == DataSource.toDataSource(path) })
        assertTrue(Ui.shows("你刚刚录制的声音") && !Ui.shows("00:06"))
    }
}
