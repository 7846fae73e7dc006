package app.ui.systembar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import app.util.ComposeFunction1

/**
 * 遮罩颜色合成器的单例对象。
 *
 * 将默认的遮罩颜色与原始颜色进行混合合成。
 */
object ScrimCompositor : ComposeFunction1<Color, Color> {

    /**
     * 合成颜色
     *
     * 将默认遮罩颜色与输入颜色进行叠加混合。
     *
     * @param color 原始颜色
     * @return 合成后的颜色
     */
    override fun invoke(color: Color): Color {
        // Over opaque white this gives opaque gray at 0.7 per channel.
        return ScrimDefaults.scrimColor.compositeOver(color)
    }
}
