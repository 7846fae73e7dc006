/*
 * Acts as a draw-behind callback that paints one horizontal line across the full width of the
 * drawing area, using the Long field reinterpreted as unsigned and wrapped directly as a Color.
 */
package app.live.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class BehindLineDrawer(
    val color: Long,
    val mode: Int
) : (DrawScope) -> Unit {
    // Mode 0 draws a 2dp line along the bottom edge, any other mode a 0.5dp line along the top edge.
    override fun invoke(drawScope: DrawScope) {
        when (mode) {
            0 -> {
                // The line is centred on y equal to the full height, so half of the 2dp stroke
                // lies below the bounds; for a 48px-high area the line sits at y=48.
                val height = drawScope.size.height
                drawScope.drawLine(
                    Color(color.toULong()),
                    start = Offset(0f, height),
                    end = Offset(drawScope.size.width, height),
                    strokeWidth = with(drawScope) { 2.dp.toPx() }
                )
            }

            else -> {
                drawScope.drawLine(
                    Color(color.toULong()),
                    start = Offset(0f, 0f),
                    end = Offset(drawScope.size.width, 0f),
                    strokeWidth = with(drawScope) { 0.5.dp.toPx() }
                )
            }
        }
    }
}
