/*
 * Adapts a one-argument callback by kind: kind 0 parses a String into an Int for the delegate and
 * returns Unit, while any other kind passes the delegate and a SnapshotIdSet to SnapshotKt.b.
 */
package feature.live.setup

import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.SnapshotKt

class IntParsingCallback(
    private val delegate: (Any?) -> Any?,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? = when (kind) {
        0 -> {
            val value = obj as String
            // non-numeric input falls back to 0
            delegate(value.toIntOrNull() ?: 0)
            // The delegate's own result is dropped, so this branch always returns Unit.
            Unit
        }

        else -> SnapshotKt.b(delegate, obj as SnapshotIdSet)
    }
}
