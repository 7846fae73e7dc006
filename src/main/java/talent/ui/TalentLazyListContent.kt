/*
 * Adds one lazy-list item per talent and draws each through TalentLazyItemContent, passing along
 * every list-wide parameter unchanged. Its content type comes from IndexAccessLambda over the same
 * talents list.
 */
package talent.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.clone.ui.IndexAccessLambda
import com.gartavo.ealive.core.model.Talent

/**
 * This is a LazyListScope extension and is not itself composable, so it is called from inside a
 * lazy list builder.
 */
fun LazyListScope.TalentLazyListContent(
    talents: List<Talent>,
    selectedIndex: Int,
    isEditable: Boolean,
    itemStates: SnapshotStateMap<Int, Boolean>,
    labels: List<String>,
    headerContent: (@Composable LazyItemScope.(Int) -> Unit)?,
    itemContent: @Composable LazyItemScope.(Int) -> Unit,
    footerContent: (@Composable LazyItemScope.(Int) -> Unit)?,
    onSelect: (Int) -> Unit,
    onLongPress: (Int) -> Unit,
) {
    // No key is given, so items are tracked by position; contentType lets Compose reuse
    // compositions among items of the same type.
    items(
        count = talents.size,
        contentType = IndexAccessLambda(talents, 5)
    ) { index ->
        TalentLazyItemContent(
            index,
            talents,
            selectedIndex,
            isEditable,
            itemStates,
            labels,
            headerContent,
            itemContent,
            footerContent,
            onSelect,
            onLongPress
        )
    }
}
