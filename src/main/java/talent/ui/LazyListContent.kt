/*
 * A LazyListScope builder that adds one lazy item per entry of itemList. Each item is drawn by
 * IndexedStringItemContent with the shared action and callback, and kind only decides whether 0 or
 * 1 is passed as that call's last argument.
 */
package talent.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

class LazyListContent(
    private val itemList: List<Any?>,
    private val itemAction: (Any?, Any?) -> Any?,
    private val itemCallback: (Any?) -> Any?,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                scope.items(itemList) { item -> IndexedStringItemContent(item, itemAction, itemCallback, 0) }
            }
            else -> {
                scope.items(itemList) { item -> IndexedStringItemContent(item, itemAction, itemCallback, 1) }
            }
        }
    }
}
