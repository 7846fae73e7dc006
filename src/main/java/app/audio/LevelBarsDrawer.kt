/*
 * Draws one frame of an audio visual into a DrawScope. Mode 0 renders the shared level list as
 * centered rounded bars with a faint halo. Any other mode animates twelve dots that rise from a
 * State holding a numeric phase. The secondary constructor picks mode 2 with that State, so target
 * must be of the type the mode casts it to.
 */
package app.audio

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/**
 * 按 [mode] 绘制：0 录音实时声浪条，其余为上浮的圆点。
 */
class LevelBarsDrawer(val mode: Int, val tint: Color, val target: Any?) : (Any?) -> Any? {

    constructor(tint: Color, state: State<*>) : this(2, tint, state)

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as DrawScope
        return when (mode) {
            0 -> drawScope(scope)
            else -> {
                for (i in 0 until 12) {
                    val index = i.toFloat()
                    // Each dot is offset by i/12 of the cycle: phase 0.9 gives dot 3 a progress of
                    // (0.9 + 0.25) % 1 = 0.15.
                    val progress = (((target as State<*>).value as Number).toFloat() + index / 12) % 1f
                    // Spreads x across the middle 60% of the width: dot 1 lands at 0.37 * 0.6 +
                    // 0.2 = 42.2% of the width.
                    val x = (index * 37f % 100f / 100f * 0.6f + 0.2f) * scope.size.width
                    val height = scope.size.height
                    val rise = progress * 0.5f
                    val radius = (rise + 0.5f) * with(scope) { Dp(2f).toPx() }
                    val alpha = ((1f - progress) * 0.6f).coerceIn(0f, 1f)
                    scope.drawCircle(
                        color = tint.copy(alpha = alpha),
                        radius = radius,
                        center = Offset(x, (0.85f - rise) * height)
                    )
                }
                Unit
            }
        }
    }

    fun drawScope(scope: DrawScope) {
        val levels = target as SnapshotStateList<*>
        if (levels.isEmpty()) return
        val width = scope.size.width
        // The slot count matches the sampler's 56-level cap, so a full window spans the whole
        // width.
        val barCount = 56
        val spacing = width / barCount
        val barWidth = spacing * 0.46f
        val centerY = scope.size.height / 2f
        levels.forEachIndexed { index, level ->
            val barHeight = (scope.size.height * (level as Number).toFloat()).coerceAtLeast(barWidth)
            val left = spacing * index + (spacing - barWidth) / 2f
            val top = centerY - barHeight / 2f
            // The halo is drawn first so the solid bar paints over it.
            scope.drawRoundRect(
                color = tint.copy(alpha = 0.22f),
                topLeft = Offset(left - barWidth * 0.45f, top - barWidth * 0.45f),
                size = Size(barWidth * 1.9f, barHeight + barWidth * 0.9f),
                cornerRadius = CornerRadius(barWidth, barWidth)
            )
            scope.drawRoundRect(
                color = tint,
                topLeft = Offset(left, top),
                size = Size(barWidth, barHeight),
                cornerRadius = CornerRadius(barWidth / 2f, barWidth / 2f)
            )
        }
    }
}
