package app.live

// The kind once merged into WaveAnimatorListener that belongs to Material (a text field's
// indicator alpha). The app uses the real library; this copy stays out of the build (minified
// names).

import android.animation.ValueAnimator
import com.google.android.material.textfield.k_2

private class WaveAnimatorListenerLibraryKinds(private val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val indicator = target as k_2
        indicator.d.alpha = animation.animatedValue as Float
    }
}
