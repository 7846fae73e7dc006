package com.gartavo.ealive

import com.gartavo.ealive.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The start: does the host's part (stub server up, base URL set, MainActivity launched) and writes target/start.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    @Test
    fun start() {
        val stub = Ui.stub()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Ui.waitUntil { Ui.texts().isNotEmpty() }
        println("start: the app shows ${Ui.texts()}; screenshot at ${Ui.screenshot(activity, "start").absolutePath}")
        stub.stop()
    }
}
