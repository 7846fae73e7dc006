/*
 * Provides three building blocks for the update dialog: a looping radar drawing, a clamped
 * progress bar, and a button row described by SegmentSpec values. The radar's infinite transition
 * produces an angle that the Canvas applies as a rotation. SegmentRunner turns each spec into a
 * primary or secondary button of equal weight.
 */
package app.ui.update

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import app.designsystem.component.PrimaryButton
import app.designsystem.component.SecondaryButton

/** Radar of the update dialog: three rings and a sweep line turning once every two seconds. */
@Composable
fun TechRadarAnimation() {
    val color = MaterialTheme.colorScheme.primary
    val transition = rememberInfiniteTransition(label = "radar")
    // A linear tween gives a constant sweep speed. With Restart, the angle jumps from 360 back to
    // 0, which is the same orientation, so the loop shows no seam.
    val angle by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(2000, easing = LinearEasing), RepeatMode.Restart),
        label = "sweep",
    )
    Canvas(modifier = Modifier.size(120.dp)) {
        // Half the smaller side keeps the rings inside the square, so 120dp gives a radius of
        // 60dp.
        val radius = size.minDimension / 2f
        for (i in 1..3) {
            // Ring i has radius i/3 and alpha 0.25·i. The innermost ring sits at a third of the
            // radius at 0.25, and the outermost at the full radius at 0.75. Stroke draws outlines
            // only.
            drawCircle(color = color.copy(alpha = 0.25f * i), radius = radius * i / 3f, style = Stroke(width = 2.dp.toPx()))
        }
        // The line is drawn pointing right from the centre, and rotate turns it about the canvas
        // centre by the animated angle.
        rotate(angle) {
            drawLine(color = color, start = center, end = center.copy(x = center.x + radius), strokeWidth = 3.dp.toPx())
        }
    }
}

/** Download progress bar; [progress] is a fraction from 0 to 1. */
@Composable
fun AppProgressHorizontalBar(progress: Float, modifier: Modifier = Modifier) {
    // Clamping turns 1.3 into 1 and -0.2 into 0. The clip rounds the 8dp-high bar's ends.
    LinearProgressIndicator(
        progress = { progress.coerceIn(0f, 1f) },
        modifier = modifier.height(8.dp).clip(RoundedCornerShape(4.dp)),
    )
}

/** One button of a [SegmentRunner]: its label, its action, and whether it is the main one. */
data class SegmentSpec(
    val label: String,
    val onPick: () -> Unit,
    val isPrimary: Boolean = false,
)

/** The segments as a row of equal-width buttons, in list order. */
@Composable
fun SegmentRunner(segments: List<SegmentSpec>, modifier: Modifier = Modifier) {
    /**
     * spacedBy puts 12dp only between buttons, not before the first or after the last.
     */
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        segments.forEach { segment ->
            if (segment.isPrimary) {
                // Each button gets weight 1, so three buttons each take a third of the width left
                // after the two 12dp gaps. Several specs may be primary at once.
                PrimaryButton(text = segment.label, onClick = segment.onPick, modifier = Modifier.weight(1f))
            } else {
                SecondaryButton(text = segment.label, onClick = segment.onPick, modifier = Modifier.weight(1f))
            }
        }
    }
}
