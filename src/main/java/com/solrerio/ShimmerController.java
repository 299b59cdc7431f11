/*
 * Moves a ShimmerTextView's shimmer position from 0 to 1 every 1.5 seconds in an endless loop,
 * holding at most one animator and one target view at a time. startShimmer cancels any earlier run
 * first, so calling it again, even for another view, turns the old view's shimmer off before the
 * new one starts.
 */
package com.solrerio;

import android.animation.ValueAnimator;

import com.portfolio.platform.shared.shimmer.ShimmerTextView;

/**
 * Sweeps a band of light across a ShimmerTextView, again and again, until cancelled.
 */
public class ShimmerController {
    private static final long DURATION = 1500;
    private ValueAnimator animator;
    private ShimmerTextView target;

    public void startShimmer(final ShimmerTextView textView) {
        cancel();
        target = textView;
        textView.setShimmering(true);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame passes the current fraction, 0 to 1, as the shimmer position; the
                // cast to Float holds because the animator was built with ofFloat.
                textView.setShimmerPosition((Float) valueAnimator.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (target != null) {
            target.setShimmering(false);
            target = null;
        }
    }
}
