package feature.talent.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A numbered text card: a tap opens the item, a long press acts on it. */
object TextCardComponent {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun showTextCard(
        sectionNumber: Int,
        chapterNumber: Int,
        textContent: String,
        noOpAction: Function0<*>,
        onClick: () -> Unit,
        onLongClick: () -> Unit,
        unusedBool1: Boolean,
        flag: Boolean,
    ) {
        Card(Modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick)) {
            Text("$sectionNumber. $textContent", Modifier.padding(12.dp))
        }
    }
}
