/*
 * Renders a titled section: a header row pairs the title with an add label, and a wrapping row of
 * removable tag chips built from the item list sits below it. Taps on the add label go straight to
 * onButtonClick. Removing a chip calls onItemRemove with that chip's text, so the caller owns the
 * list and must pass a new one for the change to show.
 */
package app.live.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun ConfigurableList(
    title: String,
    itemList: List<String>,
    onItemRemove: (String) -> Unit,
    onButtonClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )

            AddButton(
                onButtonClick = onButtonClick
            )
        }
        // On an empty list neither the spacer nor the flow row is emitted, so the section is just
        // the header inside its 10dp vertical padding.
        if (itemList.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            FlowRow(
                modifier = Modifier.fillMaxWidth()
            ) {
                // A new TagListContent is built on every recomposition, and with() brings its
                // FlowRowScope extension invoke into reach so it runs inside this FlowRow's scope.
                with(
                    TagListContent(
                        onItemRemove,
                        itemList
                    )
                ) {
                    invoke()
                }
            }
        }
    }
}

// The clickable "+ add" label shown next to the title.
@Composable
private fun AddButton(onButtonClick: () -> Unit) {

    Text(
        text = "+ 添加",
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelMedium,
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable(
                onClick = onButtonClick
            )
            .padding(horizontal = 4.dp, vertical = 2.dp)
    )
}
