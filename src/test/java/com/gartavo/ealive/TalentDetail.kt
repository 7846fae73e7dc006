package com.gartavo.ealive

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.gartavo.ealive.stub.Talent
import com.gartavo.ealive.ui.MainActivity
import org.robolectric.annotation.Config

/**
 * A signed-in test on one talent's detail screen, opened from Home's 主播话术 shortcut and a row
 * of the list. The screen is tall enough to compose every script line.
 */
@Config(qualifiers = "w411dp-h1600dp")
abstract class TalentDetail : SignedIn() {
    protected lateinit var talent: Talent
    protected lateinit var activity: MainActivity

    /** Puts a talent with [lines] in the stub and opens its detail from the start. */
    protected fun open(vararg lines: String) {
        put(*lines); open()
    }

    protected fun put(vararg lines: String) {
        talent = stub.data.addTalent(account.id, "测试主播", lines.toList())
    }

    /** Opens the talent [put] made: Home's 主播话术 shortcut, then its row in the list. */
    protected fun open() {
        activity = start()
        tap("主播话术"); see("测试主播")
        tap("测试主播"); see("条段落")
    }

    /** Back to the list and into the talent again: what shows now came from the stub and storage. */
    protected fun reopen(tab: String? = null) {
        back(activity); see("创建主播模型")
        tap("测试主播"); see("条段落")
        tab?.let { tap(it) }
    }

    /** Taps the [n]th node (from 0; -1 the last, e.g. in a dialog) labelled exactly [text]. */
    protected fun tapAt(n: Int, text: String) {
        val all = Ui.nodes().filter {
            (it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } ?: it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()) == text
        }
        val x: SemanticsNode? = if (n < 0) all.getOrNull(all.size + n) else all.getOrNull(n)
        Ui.press(checkNotNull(x) { "no ${n}th '$text'; screen shows: ${Ui.texts()}" })
        frames()
    }

    /** Runs frames until [done] holds, or fails after 30 s. */
    protected fun until(done: () -> Boolean) = Ui.waitUntil(30000) { frames(); done() }
}
