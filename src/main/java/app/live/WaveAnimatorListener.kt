package app.live

import android.animation.ValueAnimator
import com.gartavo.ealive.feature.floating.window.components.AudioWaveView
import kotlin.math.sin

/**
 * kind selects the behaviour: 0 eases bars to a rest shape, 1 drives a moving wave. The Material
 * kind once merged here (an indicator's alpha) stands in WaveAnimatorListenerLibraryCopies.kt, out
 * of the build, and other kinds throw. The type of target must match kind, or the cast throws.
 */
class WaveAnimatorListener(private val target: Any, private val kind: Int): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val value = animation.animatedValue as Float
                val view = target as AudioWaveView
                for (i in view.barScales.indices) {
                    val position = i.toFloat() / view.barScales.size
                    // The rest height is 0.15 at the first bar and rises to 0.2 at the middle bar,
                    // where sin(π·0.5) = 1.
                    val breathing = sin((position * Math.PI).toFloat()) * 0.05f + 0.15f
                    // value weights the current scale and (1 − value) weights the rest shape. At
                    // 0, bars sit fully at rest.
                    view.barScales[i] = (1f - value) * breathing + view.barScales[i] * value
                }
                view.invalidate()
            }
            1 -> {
                val view = target as AudioWaveView
                view.phase += 0.05f
                val adjustedPhase = view.phase * 0.8f
                for (i in view.barScales.indices) {
                    val progress = i.toFloat() / view.barScales.size
                    val angle = progress * Math.PI
                    val wave1 = sin((2 * angle + adjustedPhase).toFloat()) * 0.3f
                    val wave2 = sin((4 * angle + adjustedPhase * 1.3f).toFloat()) * 0.2f
                    val wave3 = sin((6 * angle + adjustedPhase * 0.7f).toFloat()) * 0.1f
                    // The three waves add up to at most ±0.6 around 0.4. The clamp keeps bars
                    // between 0.1 and 0.8.
                    val finalHeight = (0.4f + wave1 + wave2 + wave3).coerceIn(0.1f, 0.8f)
                    view.barScales[i] = finalHeight
                }
                view.invalidate()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
