package com.solrerio;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

/**
 * Counts a number from one value to another over a duration. The listener sees the value only
 * when it has moved by at least stepCount since the last one it saw, and always sees the last
 * value.
 */
public class CounterAnimator {
    private final ValueAnimator animator;
    private final int stepCount;
    /**
     * This is NaN until the first value is shown, so the first frame always gets through.
     */
    private float lastShown = Float.NaN;

    /**
     * Receives each value to show; getAnimatedValue() is an Integer or a Float, as the
     * animator was built.
     */
    public interface UpdateListener {
        void onAnimationUpdate(ValueAnimator valueAnimator);
    }

    public CounterAnimator(int from, int to, int duration, int stepCount) {
        this(ValueAnimator.ofInt(from, to), duration, stepCount);
    }

    public CounterAnimator(float from, float to, int duration, int stepCount) {
        this(ValueAnimator.ofFloat(from, to), duration, stepCount);
    }

    private CounterAnimator(ValueAnimator animator, int duration, int stepCount) {
        this.animator = animator;
        // A step below 1 becomes 1, and a negative duration becomes 0.
        this.stepCount = Math.max(stepCount, 1);
        animator.setDuration(Math.max(duration, 0));
        // Decelerating makes the number change fast at first and settle near the end.
        animator.setInterpolator(new DecelerateInterpolator());
    }

    public void start(final UpdateListener listener) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Integer and Float values are both compared as floats.
                float value = ((Number) valueAnimator.getAnimatedValue()).floatValue();
                boolean last = valueAnimator.getAnimatedFraction() >= 1f;
                // For example, counting 0 to 100 with stepCount 10 shows about every tenth value.
                // The final 100 is always shown, even when it is less than 10 past the last one
                // shown.
                if (last || Float.isNaN(lastShown) || Math.abs(value - lastShown) >= stepCount) {
                    lastShown = value;
                    listener.onAnimationUpdate(valueAnimator);
                }
            }
        });
        animator.start();
    }
}
