package com.gartavo.ealive

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.gartavo.ealive.stub.StubServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Test helpers: reads and drives what Compose shows through its semantics, as a user would. */
object Ui {
    /** Points the app's base-URL setting at a fresh stub server and returns the server. */
    fun stub(): StubServer = StubServer().start().also {
        freshDataStores()
        val app = RuntimeEnvironment.getApplication()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        info.metaData = (info.metaData ?: android.os.Bundle()).apply { putString("com.gartavo.ealive.BASE_URL", it.url) }
    }

    /**
     * DataStore's preferencesDataStore delegates keep one store per process, as Android has one
     * app per process; Robolectric makes a new app for every test in one process, so each test
     * drops the stores the last one opened.
     */
    private fun freshDataStores() {
        for (holder in listOf("AuthSessionStoreHolderKt", "UserProfileStoreHolderKt", "LiveStoreHolderKt")) {
            Class.forName("app.datastore.$holder").declaredFields.filter { it.type.simpleName == "PreferenceDataStoreSingletonDelegate" }.forEach { f ->
                f.isAccessible = true
                f.get(null).let { d -> d.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(d, null) }
            }
        }
    }

    fun idle() {
        repeat(5) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    /** Runs the main looper until [done] holds (background work, network), or fails after [ms]. */
    fun waitUntil(ms: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; screen shows: ${texts()}" }
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
    }

    private fun roots(): List<ViewRootForTest> {
        val out = ArrayList<ViewRootForTest>()
        fun walk(v: View) {
            if (v is ViewRootForTest) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        windows().forEach { walk(it) }
        return out
    }

    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return views.toList()
    }

    fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
        // Compose measures on draw, which Robolectric doesn't run: lay out first, as a frame would.
        roots().forEach { it.measureAndLayoutForTest(); walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun SemanticsNode.label(): String =
        (config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: "") +
            (config.getOrNull(SemanticsProperties.EditableText)?.text ?: "") +
            (config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() ?: "")

    fun texts(): List<String> = nodes().map { it.label() }.filter { it.isNotEmpty() }

    fun shows(text: String) = texts().any { it.contains(text) }

    fun node(text: String): SemanticsNode =
        nodes().firstOrNull { it.label() == text } ?: nodes().firstOrNull { it.label().contains(text) }
            ?: error("no node '$text'; screen shows: ${texts()}")

    /** Clicks [node], or the nearest ancestor that takes clicks. */
    fun press(node: SemanticsNode) {
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        checkNotNull(n) { "'${node.label()}' takes no click" }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Clicks the node showing [text], or the nearest ancestor that takes clicks. */
    fun click(text: String) {
        press(node(text))
        idle()
    }

    /** Touches the middle of the node showing [text] as a finger would: whatever is drawn over it takes the touch. */
    fun touch(text: String) {
        val node = node(text)
        val root = roots().first { r -> r.semanticsOwner.getAllSemanticsNodes(false).any { it.id == node.id } }
        val at = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.x, at.y, 0))
        }
        idle()
    }

    /** Types into the [index]th text field on screen. */
    fun type(index: Int, text: String) {
        val field = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** Clicks the [index]th checkbox or switch on screen. */
    fun toggle(index: Int = 0) {
        nodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }[index].config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun screenshot(activity: Activity, name: String): File {
        val v = activity.window.decorView
        val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bmp))
        return File("target/$name.png").also { f -> f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}
