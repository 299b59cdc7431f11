package com.solrerio;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Pulses a number's opacity while its value is stale (the watch has not synced yet), until
 * cancelled.
 */
public class BlurAnimator {
    private ObjectAnimator animator;
    private TextView target;

    public void blur(TextView textView) {
        // This restores the previous view's opacity before taking the new one, so only one number
        // pulses at a time.
        cancel();
        target = textView;
        animator = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0.3f);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Reverse repeat makes a 1.6-second cycle: from 1 down to 0.3 in 800 ms, then back up.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (target != null) {
            // Cancelling leaves the view at whatever alpha it had reached, so it is reset to fully
            // opaque.
            target.setAlpha(1f);
            target = null;
        }
    }
}
