package com.gartavo.ealive.feature.floating.window.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.gartavo.ealive.R

/**
 * A bar waveform of the floating panel: each bar is drawn centred, [barScales] giving its height
 * as a share of the view's height (0 to 1); [phase] is the running phase an animation advances.
 */
class AudioWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    val barScales = FloatArray(BAR_COUNT) { 0.15f }

    var phase = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.getColor(R.color.live_wave_bar) }
    private val bar = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val slot = width.toFloat() / barScales.size
        val barWidth = slot * 0.5f
        for (i in barScales.indices) {
            val barHeight = height * barScales[i].coerceIn(0f, 1f)
            val left = slot * i + (slot - barWidth) / 2
            val top = (height - barHeight) / 2
            bar.set(left, top, left + barWidth, top + barHeight)
            canvas.drawRoundRect(bar, barWidth / 2, barWidth / 2, paint)
        }
    }

    private companion object {
        const val BAR_COUNT = 16
    }
}
