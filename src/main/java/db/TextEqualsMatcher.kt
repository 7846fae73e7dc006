/*
 * Serves a fixed SQL string with nothing to bind, and also acts as a match callback that checks a
 * matched span against that same string. On an exact match it tags the item's flags and returns
 * false.
 */
package db

import android.text.TextUtils
import text.MatchCallback
import text.MatchItem

class TextEqualsMatcher : SqlStatementSource, MatchCallback {
    @JvmField
    var text: String? = null

    constructor()

    /**
     * Kind 1 accepts a null text. Any other kind throws NullPointerException on null.
     */
    constructor(text: String?, kind: Int) {
        when (kind) {
            1 -> this.text = text
            else -> this.text = text ?: throw NullPointerException("query")
        }
    }

    override fun getSql(): String? = text

    override fun bind(statement: SqliteStatement) {}

    override fun handleMatch(text: CharSequence, s: Int, e: Int, arg: MatchItem): Boolean {
        return if (TextUtils.equals(text.subSequence(s, e), this.text)) {
            // keep the two low flag bits and set the 4 bit
            arg.flags = arg.flags and 3 or 4
            false
        } else {
            true
        }
    }

    override fun getResult(): Any = this
}
