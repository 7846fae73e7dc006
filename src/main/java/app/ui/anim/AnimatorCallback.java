/*
 * Routes an animator's end and cancel events to the object that owns the animation, with kind
 * choosing how target is cast and what is reset. Kind 0 clears a field on a
 * HideBottomViewOnScrollBehavior, kind 1 clears two fields on an ActionBarOverlayLayout, kind 2
 * notifies an AnimationHost, and any other kind calls q() on a k_2 and then starts its r.
 */
package app.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import app.motion.AnimationHost;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.textfield.k_2;

public final class AnimatorCallback extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        // Only kind 1 reacts to cancel, and it resets the overlay exactly as onAnimationEnd does,
        // so a cancelled animation leaves the same state as a finished one.
        switch (kind) {
            case 1:
                ActionBarOverlayLayout overlayLayout = (ActionBarOverlayLayout) target;
                overlayLayout.y = null;
                overlayLayout.k = false;
                return;
            default:
                super.onAnimationCancel(animator);
        }
    }

    public AnimatorCallback(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) target;
                hideBottomViewOnScrollBehavior.h = null;
                return;
            case 1:
                ActionBarOverlayLayout overlayLayout = (ActionBarOverlayLayout) target;
                overlayLayout.y = null;
                overlayLayout.k = false;
                return;
            case 2:
                ((AnimationHost) target).onAnimationFinished();
                // The listener removes itself after notifying, so reusing the animator does not
                // call the host again.
                animator.removeListener(this);
                return;
            // Every kind other than 0, 1 and 2 lands here, so target must be a k_2 or the cast
            // throws ClassCastException.
            default:
                k_2 fieldHelper = (k_2) target;
                fieldHelper.q();
                fieldHelper.r.start();
        }
    }
}
