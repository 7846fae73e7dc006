package feature.talent.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

/**
 * 滚轮数字 Item Composable
 */
internal fun wheelNumberPickerItem(
    itemHeight: Dp,
    selectedIndex: State<Int>,
    values: List<Int>,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val isSelected = index == selectedIndex.value
    Box(
        modifier = Modifier
            .height(itemHeight)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // isSelected compares the item index, not the shown number, with selectedIndex, so
        // selectedIndex must hold an index into values. values[index] throws for an index outside
        // the list. Unselected items use onSurface at 28% alpha.
        Text(
            text = values[index].toString(),
            style = if (isSelected)
                MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
            else
                MaterialTheme.typography.bodyMedium,
            color = if (isSelected)
                MaterialTheme.colorScheme.onSurface
            else
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.28f),
        )
    }
}
