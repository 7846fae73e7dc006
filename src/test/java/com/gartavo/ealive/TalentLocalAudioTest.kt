/*
 * Drives the talent detail screen's local audio tab end to end under Robolectric. The provider in
 * this file serves a WAV from the cache directory as the system picker would, and the test answers
 * the app's GET_CONTENT request with that file's URI. It then checks the copy under a local_audio
 * folder, the move of an older JSON path list, preview playback through ShadowMediaPlayer, and
 * deletion. The steps share one screen and one set of files, so each step relies on the state the
 * one before left.
 */
package com.gartavo.ealive

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.media.MediaPlayer
import android.net.Uri
import android.os.ParcelFileDescriptor
import app.datastore.UserInfoStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The system's file picker, as far as the app sees it: a provider that names and serves one file. */
class PickedAudioProvider : ContentProvider() {
    override fun onCreate() = true
    private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
    /**
     * Ignores projection, selection and order, and always answers one row with the OpenableColumns
     * display name and size.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf("_display_name", "_size")).apply { addRow(arrayOf(uri.lastPathSegment, file(uri).length())) }
    /**
     * Serves the file read-only whatever mode is asked; ParcelFileDescriptor.open throws
     * FileNotFoundException if the file is missing.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri) = "audio/wav"
    /**
     * Writes are not supported: insert gives null, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class TalentLocalAudioTest : TalentDetail() {
    /**
     * An audio file picked on the device is copied in and listed, previewed, and deleted; the
     * list an older version kept as JSON moves to Room; the list survives a reload.
     */
    @Test
    fun localAudioIsImportedPreviewedAndDeleted() {
        // Registers the provider under picked.audio, the authority of the URI handed back below;
        // without it the resolver finds no provider for the result.
        Robolectric.setupContentProvider(PickedAudioProvider::class.java, "picked.audio")
        // One generated tone fills both the picked file and the old file, so a byte comparison can
        // prove the copy.
        val bytes = stub.data.tone(330)
        File(app.cacheDir, "讲解录音.wav").writeBytes(bytes)
        put("第一句台词")
        // The old JSON sits under users/<name>/, so the test reads the same user name the app's
        // store holds.
        val user = runBlocking { UserInfoStore(app).getUserName() }
        val old = File(app.filesDir, "old/旧录音.wav").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        // A JSON array of absolute paths; after a reopen, its file must be listed and the JSON
        // gone.
        val legacy = File(app.filesDir, "users/$user/local_audio_meta/knowledge_${talent.id}_local_audio.json").apply {
            parentFile!!.mkdirs(); writeText("[\"${old.path}\"]")
        }
        val players = ArrayList<MediaPlayer>()
        // Collects every MediaPlayer the app creates; each source reports 3000 ms, which the
        // preview shows as 00:03.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        open()

        tap("本地音频"); tap("添加")
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT to "audio/*", picker.intent.action to picker.intent.type)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://picked.audio/讲解录音.wav")))
        see("讲解录音.wav")
        // `single` fails on none or on duplicates: exactly one file of that name must sit in a
        // local_audio folder under filesDir.
        val copy = app.filesDir.walk().single { it.name == "讲解录音.wav" && it.parentFile!!.name == "local_audio" }
        assertTrue(copy.readBytes().contentEquals(bytes))

        reopen("本地音频"); see("讲解录音.wav"); see("旧录音.wav")
        assertFalse(legacy.exists())
        tap("讲解录音.wav"); see("点击播放试听"); see("00:03")
        tapAt(-1, "播放")
        // Passes only once a player's source is the copy's path, not the content URI, and that
        // player is playing.
        until { players.any { shadowOf(it).dataSource == DataSource.toDataSource(copy.path) && it.isPlaying } }
        tap("Close sheet"); until { !Ui.shows("点击播放试听") }

        // Both rows end in 录音.wav; the new row's index among them picks its 删除 button, assuming
        // each row shows one 删除 in the same order.
        val row = Ui.texts().filter { it.endsWith("录音.wav") }.indexOf("讲解录音.wav")
        tapAt(row, "删除"); see("确定要删除这个本地音频吗"); tapAt(-1, "删除")
        until { !Ui.shows("讲解录音.wav") }
        assertFalse(copy.exists())
        reopen("本地音频"); see("旧录音.wav")
        assertFalse(Ui.shows("讲解录音.wav"))
    }
}
