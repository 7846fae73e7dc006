package ui.home

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

/**
 * The border brush of the "前往直播设置" pill: [shimmerColors] at [gradientStops] along a line
 * through the centre turned by [angle] degrees, so the bright band runs round as the angle grows.
 */
fun flowBorderBrush(angle: Float): Brush = object : ShaderBrush() {
    override fun createShader(size: Size): Shader {
        val radius = hypot(size.width, size.height) / 2f
        val radians = Math.toRadians(angle.toDouble())
        val dx = (cos(radians) * radius).toFloat()
        val dy = (sin(radians) * radius).toFloat()
        val center = Offset(size.width / 2f, size.height / 2f)
        return LinearGradientShader(
            from = Offset(center.x - dx, center.y - dy),
            to = Offset(center.x + dx, center.y + dy),
            colors = shimmerColors,
            colorStops = gradientStops
        )
    }
}
