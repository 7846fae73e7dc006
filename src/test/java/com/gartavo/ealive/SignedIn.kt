package com.gartavo.ealive

import android.content.Intent
import app.datastore.AuthSessionStore
import com.gartavo.ealive.stub.StubServer
import com.gartavo.ealive.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * A test that starts MainActivity signed in, with the stub server up. One test a class: each class
 * runs in a JVM of its own (Compose's frame clock outlives Robolectric's reset between tests).
 */
abstract class SignedIn {
    protected val stub = Ui.stub()
    protected val app = RuntimeEnvironment.getApplication()

    init {
        // Home's border animation never ends: frames run only as the test advances the clock.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    protected fun frames() = repeat(60) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); Thread.sleep(10) }

    /** Runs frames until [text] shows (the first screens of a JVM load slowly), or fails after 60 s. */
    protected fun see(text: String) = Ui.waitUntil(60000) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); Ui.shows(text) }

    @After fun stop() = stub.stop()

    /** The account [start] signs in as. */
    protected val account: StubServer.Account get() = stub.accounts.getOrPut("13800000000") { StubServer.Account(1, "tester", "13800000000", "secret1") }

    protected fun start(intent: Intent? = null, signedIn: Boolean = true): MainActivity {
        if (signedIn) runBlocking { AuthSessionStore(app).saveToken(stub.newToken(account)) }
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        return controller.setup().get().also { frames() }
    }

    protected fun tap(t: String) {
        Ui.press(Ui.node(t))
        frames()
    }

    protected fun back(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        frames()
    }

}
