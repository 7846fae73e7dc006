/*
 * A function object that dispatches on mode. Mode 0 takes a string result, unwraps it when it
 * parses as a JSON string literal, and launches FetchByLevelJob. Modes 1 and 2 delegate to
 * LazyListState.a and SnapshotStateList.a. Any other mode launches SelectItemJob on an
 * ItemsViewModel. The secondary constructor fixes mode 2 and swaps the argument order.
 */
package app.live

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.V_2
import app.floating.FetchByLevelJob
import app.items.ItemsViewModel
import app.items.SelectItemJob
import m4.x_2
import org.json.JSONTokener

class LiveActionHandler(private val source: Any?, private val index: Int, private val mode: Int) : (Any?) -> Any? {

    constructor(index: Int, source: Collection<*>) : this(source, index, 2)

    override operator fun invoke(arg: Any?): Any? {
        return when (mode) {
            0 -> {
                val rawArRes = arg as String
                // a JSON-encoded string is unwrapped, anything else is used as it is
                val arRes = try {
                    // The input "\"abc\"" becomes abc. An object or number parses to something
                    // that is not a String, so the raw text is kept. Malformed text throws and
                    // also keeps the raw text.
                    JSONTokener(rawArRes).nextValue().let { it as? String ?: rawArRes }
                } catch (e: Exception) {
                    rawArRes
                }
                val viewModel = (source as LiveViewModel).viewModel

                x_2.v(viewModel.scope, null, null,
                    FetchByLevelJob(viewModel, index, arRes, null)
                    ,3)

                Unit
            }
            1 -> LazyListState.a(source as LazyListState, index, arg as NestedPrefetchScope)
            2 -> SnapshotStateList.a(index, source as Collection<*>, arg as List<*>)
            else -> {
                // arg must be an Int item position, and index is passed alongside it. Modes 0 and
                // 3 and above return Unit.
                val viewModel = source as ItemsViewModel
                x_2.v(V_2.g(viewModel), null, null,
                    SelectItemJob(viewModel, arg as Int, this.index, null)
                    ,3)

                Unit
            }
        }
    }
}
