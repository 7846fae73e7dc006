/*
 * Builds the shared shell of the auth screens. A full-screen cropped background image sits under a
 * second image pinned to the bottom. A padded column is laid over both, with its top quarter
 * holding the Logo and the caller's content below it. The Box draws its children in the order they
 * are declared, so each later child is drawn over the earlier ones.
 */
package app.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.designsystem.component.Logo
import com.gartavo.ealive.R

@Composable
fun AuthScaffold(content: @Composable ColumnScope.() -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Crops to cover the whole Box. zIndex 0 is the default layer, so declaration order still
        // keeps this image beneath everything else.
        Image(
            painterResource(id = R.drawable.logo_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .zIndex(0F),
            contentScale = ContentScale.Crop,
        )
        // Padding is applied before fillMaxHeight, so the height is a quarter of what remains: a
        // 800dp Box gives 0.25 × 784 = 196dp.
        Image(
            painterResource(R.drawable.he),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 16.dp)
                .fillMaxHeight(fraction = 0.25F),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Reserves a quarter of the column's padded height and centres the Logo in it, pushing
            // the caller's content below.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(fraction = 0.25F),
                contentAlignment = Alignment.Center,
            ) {
                Logo()
            }
            // Runs in ColumnScope, so the caller's children stack top-down under the logo area.
            content()
        }

    }
}
