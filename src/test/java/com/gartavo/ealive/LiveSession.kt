package com.gartavo.ealive

import android.app.Application
import android.content.Intent
import android.media.MediaPlayer
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import app.datastore.AuthSessionStore
import app.datastore.LiveConfigStore
import app.live.ItemAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gartavo.ealive.core.model.LiveConfig
import com.gartavo.ealive.core.model.Talent
import com.gartavo.ealive.feature.floating.window.FloatingWindowService
import com.gartavo.ealive.stub.Segment
import com.gartavo.ealive.stub.StubServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowWebView
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * A live-session test: the stub up, a signed-in account whose talents are on the server, a
 * LiveConfig saved in the app's store as 开播 saves it, and FloatingWindowService started with the
 * app's intent. Robolectric decodes no audio: every source "plays" for 300 ms, and [played]
 * lists what the MediaPlayer was given, in order.
 */
abstract class LiveSession {
    protected val stub = Ui.stub()
    protected val app: Application = RuntimeEnvironment.getApplication()
    protected val account = StubServer.Account(1, "tester", "13800000000", "secret1").also { stub.accounts[it.mobile] = it }
    protected val played: MutableList<String> = Collections.synchronizedList(ArrayList())
    /** When (Robolectric's clock, ms) each of [played] was handed to the player. */
    protected val playedAt: MutableList<Long> = Collections.synchronizedList(ArrayList())
    /** How a source plays: 300 ms, ready at once, unless a test says otherwise. */
    protected var media: (String) -> ShadowMediaPlayer.MediaInfo = { ShadowMediaPlayer.MediaInfo(300, 0) }
    /** The MediaPlayers the session made. */
    protected val players: MutableList<MediaPlayer> = Collections.synchronizedList(ArrayList())
    protected lateinit var service: ServiceController<FloatingWindowService>
    private var ids = 9000

    init {
        ShadowMediaPlayer.setMediaInfoProvider { ds ->
            val source = ds.javaClass.getDeclaredField("dataSource").apply { isAccessible = true }.get(ds) as String
            playedAt += SystemClock.uptimeMillis(); played += source
            media(source)
        }
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        runBlocking { AuthSessionStore(app).saveToken(stub.newToken(account)) }
    }

    @After fun stopStub() = stub.stop()

    /** A talent of the account on the server, each line voiced (a tone served as seg<id>.wav), as the app's model of it. */
    protected fun talent(title: String, lines: List<String>, guide: List<String> = emptyList()): Talent {
        val id = ids++
        stub.data.talents[id] = com.gartavo.ealive.stub.Talent(id, account.id, buildJsonObject {
            put("title", title); put("voice_character_id", 0); put("script", JsonArray(guide.map { JsonPrimitive(it) }))
        })
        lines.forEachIndexed { i, line ->
            val sid = ids++
            stub.data.segments[sid] = Segment(sid, id, line, i + 1, null, 0, stub.store("seg$sid.wav", stub.data.tone(300 + i * 50)))
        }
        return Talent(id, title, "", 0, emptyList(), guide, emptyList(), "done", emptyList())
    }

    /** The server's segment holding [line]. */
    protected fun segment(line: String): Segment = stub.data.segments.values.single { it.content == line }

    /** Saves [config] through the app's LiveConfig store and starts the service as 开播 does. */
    protected fun start(config: LiveConfig) {
        runBlocking { LiveConfigStore(app).saveConfig(config) }
        val intent = Intent().setClassName(app.packageName, "com.gartavo.ealive.feature.floating.window.FloatingWindowService")
        service = Robolectric.buildService(FloatingWindowService::class.java, intent).create().startCommand(0, 1)
        waitFor { panelOrNull() != null }
    }

    /** The page's platform URL and script, as the server gives them. */
    protected fun config(vararg slots: com.gartavo.ealive.core.model.TalentSlot, platform: String = "douyin") =
        LiveConfig(platform = platform, url = stub.url + "live/$platform", platformJs = "window.__ealive_platform = '$platform';", talentSlots = slots.toList())

    /** Runs [ms] of Robolectric's clock in [step] ms steps, letting background requests land. */
    protected fun advance(ms: Long, step: Long = 100) = repeat((ms / step).toInt()) { ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS); Thread.sleep(2) }

    /** Advances the clock 100 ms at a time until [done] holds, or fails after [ms] of real time. */
    protected fun waitFor(ms: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; panel lists ${messages()}" }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20)
        }
    }

    protected fun windows(): List<View> = Ui.windows()

    private fun panelOrNull(): View? = windows().firstOrNull { it.findViewById<View>(R.id.btn_play) != null }

    protected fun panel(): View = panelOrNull() ?: error("no panel window")

    protected fun ball(): View? = windows().firstOrNull { it.id == R.id.floating_ball }

    protected fun click(id: Int) {
        panel().findViewById<View>(id)!!.performClick()
        advance(200)
    }

    /** What the panel's message list shows. */
    protected fun messages(): List<String> =
        (panelOrNull()?.findViewById<RecyclerView>(R.id.message_list)?.adapter as ItemAdapter?)?.getData()?.map { it.content }.orEmpty()

    /** The live page: the system WebView inside the TBS WebView (no X5 core here). */
    protected fun page(): ShadowWebView {
        fun find(v: View): android.webkit.WebView? = v as? android.webkit.WebView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return shadowOf(find(panel().findViewById<View>(R.id.web_container)!!) ?: error("no WebView in the panel"))
    }

    /** What the page's script sends through the bridge, as the injected platform script does. */
    protected fun pagePosts(json: String) {
        val bridge = page().getJavascriptInterface("EaLive") ?: error("no bridge")
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }.invoke(bridge, json)
        advance(200)
    }
}
