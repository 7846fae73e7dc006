/*
 * Extracts the states of nested movable content from one slot table in a single forward pass of
 * one writer. extractNestedStates keeps only the references whose anchors this table owns and
 * sorts them by anchor index. For each reference, closeToGroupContaining and openParent move the
 * writer into the reference's parent group, and the writer then advances to the reference's own
 * group before its content is extracted. Because the references are sorted, the writer only ever
 * moves forward.
 */
package androidx.compose.runtime

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap
import androidx.collection.ObjectList
import androidx.collection.ScatterMap
import androidx.collection.emptyScatterMap
import androidx.compose.runtime.collection.sortedBy

@InternalComposeApi
class MovableContentState(
    internal val slotTable: SlotTable
) {
    private fun closeToGroupContaining(writer: SlotWriter, group: Int) {
        // The loop stops at the root (parent < 0) or once the current group ends past the given
        // group, which leaves the writer inside the innermost open group that still contains it.
        while (writer.parent >= 0 && writer.currentGroupEnd <= group) {
            // Close the current group
            writer.skipToGroupEnd()
            writer.endGroup()
        }
    }

    private fun openParent(writer: SlotWriter, parent: Int) {
        closeToGroupContaining(writer, parent)
        while (writer.currentGroup != parent && !writer.isGroupEnd) {
            // If parent lies before the next sibling, it is nested inside the current group, so
            // that group is entered; otherwise the whole sibling is skipped.
            if (parent < writer.nextGroup) {
                writer.startGroup()
            } else {
                writer.skipGroup()
            }
        }
        // The loop can end at a group end without reaching parent, which means the table does not
        // have the expected nesting.
        if (writer.currentGroup != parent) {
            composeImmediateRuntimeError("Unexpected slot table structure")
        }
        writer.startGroup()
    }

    internal fun extractNestedStates(
        applier: Applier<*>,
        references: ObjectList<MovableContentStateReference>
    ): ScatterMap<MovableContentStateReference, Any?> {
        var safeReferences = references
        // Keep only the references whose anchors belong to this slot table.
        if (references.any { !slotTable.ownsAnchor(it.anchor) }) {
            val ownedReferences = MutableObjectList<MovableContentStateReference>()
            references.forEach { reference ->
                if (slotTable.ownsAnchor(reference.anchor)) ownedReferences.add(reference)
            }
            safeReferences = ownedReferences
        }

        // Extract them in slot table order since that improves the performance of
        // extracting them from the slot table.
        val sortedReferences = safeReferences.sortedBy { slotTable.anchorIndex(it.anchor) }

        // Returning here means no writer is opened when there is nothing to extract.
        if (sortedReferences.isEmpty()) return emptyScatterMap()

        val result = MutableScatterMap<MovableContentStateReference, Any?>()

        // Extract the state for each composition
        val writer = slotTable.openWriter()
        try {
            sortedReferences.forEach { reference ->
                val index = writer.anchorIndex(reference.anchor)
                val parent = writer.parent(index)

                closeToGroupContaining(writer, parent)
                openParent(writer, parent)

                // After openParent the writer sits at the parent's first child, so for example
                // current group 11 and index 14 advances by 3.
                writer.advanceBy(index - writer.currentGroup)

                result[reference] = extractMovableContentAtCurrent(
                    reference.composition,
                    reference,
                    writer,
                    applier
                )
            }
            // Int.MAX_VALUE lies past every group end, so every group still open is closed before
            // the writer is closed.
            closeToGroupContaining(writer, Int.MAX_VALUE)
        } catch (e: Throwable) {
            // On failure the writer is closed with false and the exception is rethrown; only the
            // success path closes it with true.
            writer.close(false)
            throw e
        }
        writer.close(true)

        return result
    }
}
