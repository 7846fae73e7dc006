/*
 * Supplies the scrim color and its compositor through the companion object, without an instance.
 */
package app.ui.systembar

import androidx.compose.ui.graphics.Color

/**
 * 遮罩默认值配置。
 *
 * 定义遮罩层的默认颜色和合成器。
 *
 * ## 默认颜色
 * 黑色，30% 不透明度。
 */
abstract class ScrimDefaults {
    companion object {
        val scrimColor = Color(0f, 0f, 0f, 0.3f)
        val scrimCompositor = ScrimCompositor
    }
}
