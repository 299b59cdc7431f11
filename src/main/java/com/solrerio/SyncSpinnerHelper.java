/*
 * Loops a shimmer position from 0 to 1 once a second over a ShimmerTextView until cancel is
 * called. start cancels any earlier animation first, then marks the new view as shimmering and
 * drives it from the animator's updates.
 */
package com.solrerio;

import android.animation.ValueAnimator;

import com.portfolio.platform.shared.shimmer.ShimmerTextView;

/**
 * Runs a shimmer over a text while a sync is going on, until it is cancelled.
 */
public class SyncSpinnerHelper {
    private ValueAnimator animator;
    private ShimmerTextView textView;

    public void start(final ShimmerTextView textView) {
        cancel();
        this.textView = textView;
        textView.setShimmering(true);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setShimmerPosition((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (textView != null) {
            // The view reference is kept after cancel, so every later cancel, including the one
            // that opens start, sets that same view not shimmering again.
            textView.setShimmering(false);
        }
    }
}
