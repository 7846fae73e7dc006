/*
 * Draws a centered waiting panel for a generation task: a progress ring over a gradient disc, the
 * caller's label, a row of small dots, a hint that generation usually takes 30–60 seconds, and a
 * full-width cancel button. The caller owns all animation state. The alpha value fades the ring
 * group. Each entry in progressOffsets becomes one dot, shifted vertically by that many dp.
 * Content extends ColumnScope, so it has to be called from inside a Column.
 */
package talent.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.designsystem.component.SecondaryButton

/**
 * alpha is read via .value during composition, so a change to it recomposes the card.
 * progressOffsets is a plain ArrayList rather than snapshot state, so edits to it show only when
 * the card recomposes for another reason.
 */
class GeneratingCard(
    private val label: String,
    private val onCancel: () -> Unit,
    private val alpha: State<Float>,
    private val progressOffsets: ArrayList<Number>,
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            Modifier.padding(horizontal = 32.dp, vertical = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Pulse ring
            Box(
                Modifier
                    .size(88.dp)
                    .alpha(alpha.value),
                contentAlignment = Alignment.Center,
            ) {
                // With no progress argument this indicator is indeterminate and spins continuously
                // inside the 88dp box. The alpha modifier on the parent Box fades both this ring
                // and the disc.
                CircularProgressIndicator(
                    Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 5.dp,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant,
                )
                // RoundedCornerShape(50) means 50 percent corners, which turns the 56dp square
                // into a circle. The default radial gradient runs from primaryContainer at the
                // center to tertiaryContainer at the edge.
                Box(
                    Modifier
                        .size(56.dp)
                        .clip(RoundedCornerShape(50))
                        .background(
                            Brush.radialGradient(
                                listOf(MaterialTheme.colorScheme.primaryContainer, MaterialTheme.colorScheme.tertiaryContainer),
                            ),
                        ),
                )
            }

            Spacer(Modifier.height(28.dp))

            Text(
                label,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            )
            Spacer(Modifier.height(8.dp))

            // Progress dots
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The list size sets the dot count. For example, an offset of -3 draws that dot
                // 3dp higher and 2 draws it 2dp lower. Offset does not change layout, so the row
                // height and the spacing between dots stay the same.
                progressOffsets.forEach { offset ->
                    Box(
                        Modifier
                            .size(6.dp)
                            .offset(y = offset.toFloat().dp)
                            .clip(RoundedCornerShape(50))
                            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.7f)),
                    )
                }
            }

            Spacer(Modifier.height(8.dp))
            Text(
                "通常需要 30–60 秒",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )

            Spacer(Modifier.height(28.dp))
            // The button label reads "cancel generation". onCancel is passed straight through, and
            // the card keeps no cancelled state, so hiding it is up to the caller.
            SecondaryButton(
                "取消生成",
                onCancel,
                Modifier.fillMaxWidth(),
            )
        }
    }
}
