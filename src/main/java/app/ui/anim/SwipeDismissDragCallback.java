/*
 * Drag-helper callback for swipe-to-dismiss, driven by a SwipeDismissBehavior. A view is captured
 * when no pointer, or the same pointer, is active and the behavior's r(view) accepts it.
 * onViewCaptured records activePointer and originalLeft, and later callbacks use both: horizontal
 * movement is clamped to one view width from originalLeft according to the behavior's d and the
 * layout direction, alpha fades with distance, and release either dismisses or snaps back. The
 * result is handed to a SettleRunnable posted on the view's animation timeline.
 */
package app.ui.anim;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.M_2;

import app.drag.DragCallback;
import app.tasks.SettleRunnable;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Field;

public final class SwipeDismissDragCallback extends DragCallback {
    public int activePointer;
    public int originalLeft;
    public final SwipeDismissBehavior swipeBehavior;

    public SwipeDismissDragCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.swipeBehavior = swipeDismissBehavior;
        // -1 means that no pointer currently holds a view.
        this.activePointer = -1;
    }

    @Override
    public final boolean tryCaptureView(int pointerId, View view) {
        // While one pointer holds the view, a different pointer id cannot take it over; the
        // behavior's r(view) still has the final say.
        return this.activePointer == -1 || this.activePointer == pointerId ? this.swipeBehavior.r(view) : false;
    }

    @Override
    public final int clampViewPositionHorizontal(int left, View view) {
        int min;
        int max;
        int width = 0;
        Field field = M_2.a;
        // A layout direction of 1 is right-to-left, which mirrors directions 0 and 1 below.
        boolean rtl = view.getLayoutDirection() == 1;
        int direction = this.swipeBehavior.d;
        // Direction 2 and any value other than 0 or 1 allow a full width on both sides. Direction
        // 0 allows only the end side (right in LTR), and 1 only the start side.
        if (direction == 2) {
            min = this.originalLeft - view.getWidth();
            max = view.getWidth() + this.originalLeft;
        } else if (direction == 0) {
            if (rtl) {
                min = this.originalLeft - view.getWidth();
                max = this.originalLeft;
            } else {
                min = this.originalLeft;
                width = view.getWidth();
                max = min + width;
            }
        } else if (direction != 1) {
            min = this.originalLeft - view.getWidth();
            max = view.getWidth() + this.originalLeft;
        } else if (rtl) {
            min = this.originalLeft;
            width = view.getWidth();
            max = min + width;
        } else {
            min = this.originalLeft - view.getWidth();
            max = this.originalLeft;
        }
        // Example: originalLeft 0, width 300, direction 0, LTR gives a range of [0, 300], so a
        // requested left of -50 becomes 0 and 400 becomes 300.
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampViewPositionVertical(int top, View view) {
        // Vertical movement is locked to the view's current top.
        return view.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        return view.getWidth();
    }

    @Override
    public final void onViewCaptured(int pointerId, View view) {
        // Origin and pointer are saved here because clamping and release measure against them.
        this.activePointer = pointerId;
        this.originalLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            // The behavior's c is true only while the parent handles the disallow request, then
            // reset.
            this.swipeBehavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            this.swipeBehavior.c = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        // Alpha stays 1 up to fraction e of the width and reaches 0 at fraction f, linear between.
        // Example: width 200, e 0.1, f 0.6 gives 20 and 120, so a distance of 70 yields 1 - 50/100
        // = 0.5.
        float alphaStart = view.getWidth() * this.swipeBehavior.e;
        float alphaEnd = view.getWidth() * this.swipeBehavior.f;
        float distance = Math.abs(left - this.originalLeft);
        if (distance <= alphaStart) {
            view.setAlpha(1.0f);
        } else if (distance >= alphaEnd) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((distance - alphaStart) / (alphaEnd - alphaStart))), 1.0f));
        }
    }

    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        boolean dismiss;
        int targetLeft;
        // Releasing frees capture for any pointer.
        this.activePointer = -1;
        int width = view.getWidth();
        // A fling decides by its direction alone. Direction 2 always dismisses, 0 dismisses toward
        // the end side, 1 toward the start side, and other values never do.
        if (xVelocity != 0.0f) {
            Field field = M_2.a;
            boolean rtl = view.getLayoutDirection() == 1;
            int direction = this.swipeBehavior.d;
            if (direction == 2) {
                dismiss = true;
            } else if (direction == 0) {
                dismiss = rtl ? xVelocity < 0.0f : xVelocity > 0.0f;
            } else if (direction != 1) {
                dismiss = false;
            } else if (rtl) {
                dismiss = xVelocity > 0.0f;
            } else {
                dismiss = xVelocity < 0.0f;
            }
        } else {
            // Without velocity the view is dismissed once dragged at least half its width; width
            // 300 gives a threshold of 150.
            int distance = view.getLeft() - this.originalLeft;
            int threshold = Math.round(view.getWidth() * 0.5f);
            dismiss = Math.abs(distance) >= threshold;
        }
        if (dismiss) {
            // A dismissed view goes one width toward the fling side, or with no leftward fling
            // toward the side it now sits on; otherwise it snaps back to originalLeft.
            if (xVelocity < 0.0f) {
                targetLeft = this.originalLeft - width;
            } else if (view.getLeft() >= this.originalLeft) {
                targetLeft = this.originalLeft + width;
            } else {
                targetLeft = this.originalLeft - width;
            }
        } else {
            targetLeft = this.originalLeft;
        }
        // The settle runnable is posted when the call on the behavior's a returns true, and always
        // when dismissing.
        if (this.swipeBehavior.a.o(targetLeft, view.getTop()) || dismiss) {
            SettleRunnable settleRunnable = new SettleRunnable(this.swipeBehavior, view, dismiss);
            Field field = M_2.a;
            view.postOnAnimation(settleRunnable);
        }
    }
}
