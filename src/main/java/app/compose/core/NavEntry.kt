/*
 * Holds a navigation destination's key, content key, metadata and composable content. The
 * secondary constructor copies the identity fields and swaps in new content, and Content() calls
 * that content with the key.
 */
package app.compose.core

import P3.D_2
import androidx.compose.runtime.Composable

class NavEntry(val key: Any, val contentKey: Any, val metadata: D_2, val content: @Composable (Any) -> Unit) {
    constructor(entry: NavEntry, content: @Composable (Any) -> Unit) : this(entry.key, entry.contentKey, entry.metadata, content)

    @Composable
    fun Content() = content(key)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        // Because content is compared by reference, two entries are equal only if they share the
        // same lambda instance.
        other as NavEntry
        // content 按引用比较
        return key == other.key && contentKey == other.contentKey && metadata == other.metadata && content === other.content
    }

    /**
     * Metadata is left out of the hash. This stays consistent with equals, because equal entries
     * also have equal keys, content keys and content.
     */
    override fun hashCode(): Int {
        var result = key.hashCode() * 31
        result = contentKey.hashCode() * 31 + result
        return content.hashCode() * 31 + result
    }

    override fun toString(): String {
        return "NavEntry(key=$key, contentKey=$contentKey, metadata=$metadata, content=$content)"
    }
}
