/*
 * Builds the developer console screen: a full-size background box holding a scrolling column with
 * a heading, an info card, a section title and one clickable menu item. The onClick given to
 * DeveloperConsoleScreen is passed unchanged to DeveloperMenuItem, so tapping that item is the
 * only event the screen reports to its caller.
 */
package app.developer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun DeveloperConsoleScreen(onClick: () -> Unit) {
    // Remembered across recompositions so the column keeps its scroll position when the screen
    // redraws.
    val verticalScrollState = rememberScrollState()

    // The 80 dp top padding sits on the outer box, so it stays fixed and does not scroll with the
    // content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(top = 80.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding comes before verticalScroll in the chain, so the 16 dp inset frames the
        // scrolling viewport instead of scrolling away with the items.
        Column(
            modifier = Modifier
                .padding(16.dp, 16.dp, 16.dp, 16.dp)
                .verticalScroll(verticalScrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "开发者控制台",
                style = MaterialTheme.typography.headlineMedium,
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.padding(bottom = 16.dp)
            )


            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer
                )
            ) {
                // Draws the card body by calling Content with DeveloperConsoleCardContent as its
                // receiver.
                with(DeveloperConsoleCardContent) { Content() }
            }


            Text(
                text = "开发工具",
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.padding(vertical = 8.dp)
            )


            // Only entry under the tools heading; its click goes straight to the screen's onClick.
            DeveloperMenuItem(onClick = onClick)
        }
    }
}

@Composable
fun DeveloperMenuItem(
    onClick: () -> Unit
) {
    // clickable is on the card's own modifier, so a tap anywhere in the full-width card fires
    // onClick.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp
        )
    ) {
        // A new DeveloperMenuItemContent is built on each recomposition and used as the receiver
        // for Content.
        with(DeveloperMenuItemContent()) { Content() }
    }
}
