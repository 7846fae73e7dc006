package feature.talent.components

import androidx.compose.foundation.gestures.LazyScrollLambda
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * Scroll wheel over [range] that shows three rows and snaps to the middle one. [onChanged] gets
 * the number in the middle whenever it changes; [initial] only sets the starting position.
 */
@Composable
fun WheelNumberPicker(
    range: IntRange,
    initial: Int,
    onChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val values = remember(range) { range.toList() }
    val itemHeight = 40.dp
    val itemHeightPx = with(LocalDensity.current) { itemHeight.toPx() }
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = (initial - range.first).coerceIn(0, values.lastIndex),
    )
    // With one row of padding above, the first visible item is the middle row; past half a row of
    // scrolling the next one is.
    val selectedIndex = remember(listState, values) {
        derivedStateOf {
            val index = listState.firstVisibleItemIndex +
                if (listState.firstVisibleItemScrollOffset > itemHeightPx / 2) 1 else 0
            index.coerceIn(0, values.lastIndex)
        }
    }
    LaunchedEffect(selectedIndex.value, values) {
        onChanged(values[selectedIndex.value])
    }
    LazyColumn(
        modifier = modifier.height(itemHeight * 3),
        state = listState,
        contentPadding = PaddingValues(vertical = itemHeight),
        flingBehavior = rememberSnapFlingBehavior(listState),
    ) {
        LazyScrollLambda(values, itemHeight.value, selectedIndex, 2)(this)
    }
}
